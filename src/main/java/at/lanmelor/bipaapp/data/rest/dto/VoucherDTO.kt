/*
 * Holds one voucher as a plain value: its texts, images, coin count, favourite flag, trigger
 * article, validity window and three identifiers.
 */
package at.lanmelor.bipaapp.data.rest.dto

import org.threeten.bp.OffsetDateTime

/**
 * Every property is nullable and defaults to null, so callers can name any subset and the rest
 * stay null; validFrom and validUntil keep their UTC offset as ThreeTenBP OffsetDateTime values.
 */
data class VoucherDTO (
    val barcodeImage : String? = null,
    val coins : Int? = null,
    val detailsHeadline : String? = null,
    val detailsText : String? = null,
    val favourite :Boolean? = null,
    val fineprintHeadline: String? = null,
    val fineprintText: String? = null,
    val imageDouble: String? = null,
    val imageSingle: String? = null,
    val name: String? = null,
    val onlineDescription: String? = null,
    val triggerArticle:TriggerArticleDTO? = null,
    val validFrom: OffsetDateTime? = null,
    val validUntil: OffsetDateTime? = null,
    val id : String? =null,
    val mpId : String? = null,
    val setId : String? = null
)
