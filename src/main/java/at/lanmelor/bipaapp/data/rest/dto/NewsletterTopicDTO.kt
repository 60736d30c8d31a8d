/*
 * Holds a newsletter topic's id and name, both optional and defaulting to null.
 */
package at.lanmelor.bipaapp.data.rest.dto

data class NewsletterTopicDTO(
        val newsletterTopicId: Int? = null,
        val newsletterTopicName: String? = null
)
