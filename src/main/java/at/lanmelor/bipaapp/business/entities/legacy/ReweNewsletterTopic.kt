/*
 * Pairs a numeric id, defaulting to 0, with an optional name.
 */
package at.lanmelor.bipaapp.business.entities.legacy

data class ReweNewsletterTopic(val id: Long = 0, val name: String? = null)
