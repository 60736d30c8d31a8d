/*
 * Describes a promotion with a required promotionId and optional texts, validity window, trigger
 * article, price-category exceptions and identifiers.
 */
package at.lanmelor.bipaapp.data.rest.dto

import org.threeten.bp.LocalDateTime

/**
 * The validity bounds are ThreeTen backport LocalDateTime values, which carry no time zone; either
 * bound may be null.
 */
data class PromotionDTO(
        val promotionId: Long,
        val text: String? = null,
        val promotionValidityFrom: LocalDateTime? = null,
        val promotionValidityTo: LocalDateTime? = null,
        val appText: String? = null,
        val triggerArticle: TriggerArticleDTO? = null,
        val priceCategoryExceptions: List<String>? = null,
        val id: String? = null,
        val mpId: String? = null,
        val setId: String? = null
)
