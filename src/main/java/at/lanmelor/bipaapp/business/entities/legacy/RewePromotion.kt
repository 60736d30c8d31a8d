/*
 * Holds a promotion's text, validity dates and trigger article; as a plain class its equality is
 * by reference.
 */
package at.lanmelor.bipaapp.business.entities.legacy

import java.util.Date

class RewePromotion(
        val id: Long = 0,
        val promotionText: String? = null,
        val validFrom: Date? = null,
        val validTo: Date? = null,
        val triggerArticle: ReweArticle? = null)
