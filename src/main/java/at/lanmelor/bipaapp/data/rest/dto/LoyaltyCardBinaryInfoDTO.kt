/*
 * Holds a card's id plus nullable validity dates, file-extension text and binary-card string.
 */
package at.lanmelor.bipaapp.data.rest.dto

import org.threeten.bp.LocalDateTime

data class LoyaltyCardBinaryInfoDTO(
    val id: String,
    val validFrom: LocalDateTime? = null,
    val validTo: LocalDateTime? = null,
    val fileExtensions: String? = null,
    val binaryCard: String? = null
)
