/*
 * Models a loyalty account as read through Gson: member and card identifiers, migration,
 * authentication and reference states, collections of promotions, pools and vouchers, a discount,
 * points and per-source status. Every property is nullable with a null default.
 */
package at.lanmelor.bipaapp.data.rest.dto

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDateTime

data class LoyaltyInfoDTO(
    val loyalityMemberId: String? = null,
    val mpCardId: Long? = null,
    val mpCardDatabar: String? = null,
    val joeMigrationStatus: JoeMigrationStatus? = null,
    val joeAuthenticationStatus: JoeAuthenticationStatus? = null,
    val cardCode: CardCode? = null,
    val softReferencePossible: Boolean? = null,
    val referenceValidity: LocalDateTime? = null,
    val canMigrateToJoeWithoutCode: Boolean? = null,
    val referenceType: ReferenceType? = null,
    val promotions: List<PromotionDTO>? = null,
    val promotionList: List<ProMachinePromotionDTO>? = null,
    val pools: List<PoolDTO>? = null,
    val discount: DiscountDTO? = null,
    val vouchers: List<VoucherDTO>? = null,
    val points: Int? = null,
    val sourceStatus: LoyaltySourceStatusDTO? = null
) {

    /**
     * Gson matches the JSON text against each SerializedName value, not the Kotlin constant name.
     * The default enum adapter yields null for an unlisted string.
     */
    enum class JoeMigrationStatus {
        @SerializedName("Unknown") UNKNOWN,
        @SerializedName("SuccessfulMigration") SUCCESSFUL_MIGRATION,
        @SerializedName("NotMigrated") NOT_MIGRATED
    }

    enum class JoeAuthenticationStatus {
        @SerializedName("NoKnownJoeUser") NO_KNOWN_JOE_USER,
        @SerializedName("NotAuthenticated") NOT_AUTHENTICATED,
        @SerializedName("Authenticated") AUTHENTICATED
    }

    enum class CardCode {
        @SerializedName("KK") KK,
        @SerializedName("EC") EC
    }

    /**
     * The server sends these values in PascalCase, for example "SoftReference", which maps to
     * SOFT_REFERENCE.
     */
    enum class ReferenceType {
        @SerializedName("NoReference") NO_REFERENCE,
        @SerializedName("HardReference") HARD_REFERENCE,
        @SerializedName("SoftReference") SOFT_REFERENCE
    }
}
