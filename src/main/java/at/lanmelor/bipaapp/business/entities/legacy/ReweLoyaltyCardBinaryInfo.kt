/*
 * Holds one loyalty card entry with its validity window and card data as text, which
 * LoyaltyCardRepository Base64-decodes before storing.
 */
package at.lanmelor.bipaapp.business.entities.legacy

import java.util.Date

data class ReweLoyaltyCardBinaryInfo(val id: String? = null,
                                     val validFrom: Date? = null,
                                     val validTo: Date? = null,
                                     val fileExtensions: String? = null,
                                     val binaryCard: String? = null)
