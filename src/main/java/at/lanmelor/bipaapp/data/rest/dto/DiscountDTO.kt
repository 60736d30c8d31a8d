package at.lanmelor.bipaapp.data.rest.dto

import org.threeten.bp.OffsetDateTime

/**
 * Every field is nullable with a null default, as in VoucherDTO.
 */
data class DiscountDTO (
    val id : String? = null,
    val name: String? = null,
    val barcodeImage : String? = null,
    val validFrom: OffsetDateTime? = null,
    val validUntil: OffsetDateTime? = null
)
