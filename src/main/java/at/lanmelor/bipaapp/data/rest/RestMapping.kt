/*
 * Converts REST DTOs into legacy business entities and persistence entities, with one extension
 * function for each DTO type. Each function copies fields across by matching meaning. Nullable
 * dates go through toJavaDate only when they are present, so a missing date stays null. DTO enums
 * are mapped branch by branch onto domain enums. VoucherDTO and DiscountDTO both produce a
 * Voucher, but each fills a different set of its fields. Customer mapping reads the nested loyalty
 * information, and when that block is absent the fields fall back to a default or to null.
 */
package at.lanmelor.bipaapp.data.rest

import at.lanmelor.bipaapp.business.entities.legacy.ReweArticle
import at.lanmelor.bipaapp.business.entities.legacy.ReweGender
import at.lanmelor.bipaapp.business.entities.legacy.ReweLoyaltyCardBinaryInfo
import at.lanmelor.bipaapp.business.entities.legacy.RewePromotion
import at.lanmelor.bipaapp.business.entities.legacy.ReweReferenceType
import at.lanmelor.bipaapp.data.database.persistenceentities.Customer
import at.lanmelor.bipaapp.data.database.persistenceentities.Pool
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher
import at.lanmelor.bipaapp.data.rest.dto.CustomerDTO
import at.lanmelor.bipaapp.data.rest.dto.DiscountDTO
import at.lanmelor.bipaapp.data.rest.dto.GenderDTO
import at.lanmelor.bipaapp.data.rest.dto.LoyaltyCardBinaryInfoDTO
import at.lanmelor.bipaapp.data.rest.dto.LoyaltyInfoDTO
import at.lanmelor.bipaapp.data.rest.dto.PoolDTO
import at.lanmelor.bipaapp.data.rest.dto.PromotionDTO
import at.lanmelor.bipaapp.data.rest.dto.TriggerArticleDTO
import at.lanmelor.bipaapp.data.rest.dto.VoucherDTO
import at.lanmelor.bipaapp.presentation.binding.toJavaDate

fun TriggerArticleDTO.toReweArticle(): ReweArticle {
    return ReweArticle(
        id = this.articleId,
        name = this.name,
        vatCode = this.vatCode,
        erpArticleGroupId = this.erpArticleGroupId,
    )
}

fun PromotionDTO.toRewePromotion(): RewePromotion {
    return RewePromotion(
        id = this.promotionId,
        promotionText = this.text,
        validFrom = this.promotionValidityFrom?.toJavaDate(),
        validTo = this.promotionValidityTo?.toJavaDate(),
        triggerArticle = this.triggerArticle?.toReweArticle(),
    )
}

fun VoucherDTO.toVoucher(): Voucher {
    // The Voucher starts empty and is filled through setters, so any field not assigned here keeps
    // whatever default Voucher gives it.
    val v = Voucher()
    v.id = this.id
    v.detail = this.detailsHeadline
    v.originalImage = this.imageSingle
    v.validFrom = this.validFrom?.toJavaDate()
    v.validTo = this.validUntil?.toJavaDate()
    v.title = this.name
    v.coins = this.coins
    return v
}

/**
 * Discounts also become Voucher objects, but this sets the barcode URL and leaves detail, image
 * and coins unset.
 */
fun DiscountDTO.toVoucher(): Voucher {
    val v = Voucher()
    v.id = this.id
    v.validFrom = this.validFrom?.toJavaDate()
    v.validTo = this.validUntil?.toJavaDate()
    v.title = this.name
    v.barcodeUrl = this.barcodeImage
    return v
}

fun PoolDTO.toPool(customerId: Long): Pool {
    // The pool id becomes a String, and a null value becomes -1. Tags are copied into a new
    // ArrayList, and null tags give an empty list.
    return Pool(this.poolId.toString(), customerId, this.value?.toInt() ?: -1, ArrayList(this.tags ?: emptyList()))
}

fun CustomerDTO.toCustomer(): Customer {
    return Customer(
        customerId = this.customerId ?: 0,
        email = this.email,
        firstName = this.firstname,
        birthDate = this.birthdate?.toJavaDate(),
        gender = when (this.gender) {
            GenderDTO.MALE -> ReweGender.Male
            GenderDTO.FEMALE -> ReweGender.Female
            GenderDTO.FAMILY -> ReweGender.Family
            GenderDTO.COMPANY -> ReweGender.Company
        },
        referenceType = when (this.loyalityMemberInformation?.referenceType) {
            LoyaltyInfoDTO.ReferenceType.NO_REFERENCE -> ReweReferenceType.NoReference
            LoyaltyInfoDTO.ReferenceType.HARD_REFERENCE -> ReweReferenceType.HardReference
            LoyaltyInfoDTO.ReferenceType.SOFT_REFERENCE -> ReweReferenceType.SoftReference
            null -> ReweReferenceType.NoReference
        },
        joeAuthenticationStatus = when (this.loyalityMemberInformation?.joeAuthenticationStatus) {
            LoyaltyInfoDTO.JoeAuthenticationStatus.NO_KNOWN_JOE_USER -> Customer.JoeAuthenticationStatus.NO_KNOWN_JOE_USER
            LoyaltyInfoDTO.JoeAuthenticationStatus.NOT_AUTHENTICATED -> Customer.JoeAuthenticationStatus.NOT_AUTHENTICATED
            LoyaltyInfoDTO.JoeAuthenticationStatus.AUTHENTICATED -> Customer.JoeAuthenticationStatus.AUTHENTICATED
            null -> null
        },
        joeMigrationStatus = when (this.loyalityMemberInformation?.joeMigrationStatus) {
            LoyaltyInfoDTO.JoeMigrationStatus.UNKNOWN -> Customer.JoeMigrationStatus.UNKNOWN
            LoyaltyInfoDTO.JoeMigrationStatus.SUCCESSFUL_MIGRATION -> Customer.JoeMigrationStatus.SUCCESSFUL_MIGRATION
            LoyaltyInfoDTO.JoeMigrationStatus.NOT_MIGRATED -> Customer.JoeMigrationStatus.NOT_MIGRATED
            null -> null
        },
        canMigrateToJoe = this.loyalityMemberInformation?.canMigrateToJoeWithoutCode,
        joeMemberNr = this.loyalityMemberInformation?.mpCardId,
    )
}

fun LoyaltyCardBinaryInfoDTO.toReweLoyaltyCardBinaryInfo(): ReweLoyaltyCardBinaryInfo {
    return ReweLoyaltyCardBinaryInfo(
        id = this.id,
        validFrom = this.validFrom?.toJavaDate(),
        validTo = this.validTo?.toJavaDate(),
        binaryCard = this.binaryCard,
    )
}
