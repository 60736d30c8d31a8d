/*
 * Describes a customer record for JSON, with Gson annotations mapping the card-status constants to
 * mixed-case strings.
 */
package at.lanmelor.bipaapp.data.rest.dto

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

/**
 * Only the first five properties must be supplied when building one in Kotlin; all others default
 * to null.
 */
data class CustomerDTO(
    val email: String,
    val password: String,
    val firstname: String,
    val surname: String,
    val gender: GenderDTO,
    val customerId: Int? = null,
    val internalCustomerId: Int? = null,
    val academicTitle: String? = null,
    val birthdate: LocalDate? = null,
    val billingAddresses: List<AddressDTO>? = null,
    val deliveryAddresses: List<AddressDTO>? = null,
    val loyalityMemberInformation: LoyaltyInfoDTO? = null,
    val newsletterTopics: List<NewsletterTopicDTO>? = null,
    val vatNr: String? = null,
    val emailVerified: Boolean? = null,
    val ageChecked: Boolean? = null,
    val milesAndMoreCardNumber: String? = null,
    val passwordPolicyOk: Boolean? = null,
    val tanPhoneNumber: String? = null,
    val employeeCardStatus: EmployeeCardStatus? = null,
    val tellAFriendOptIn: Boolean? = null
) {
    /**
     * Gson reads and writes each constant by its SerializedName value, so the annotation strings
     * must match the JSON exactly.
     */
    enum class EmployeeCardStatus {
        /**
         * The JSON value "CollectAndRedeem" becomes COLLECT_AND_REDEEM.
         */
        @SerializedName("CollectAndRedeem")
        COLLECT_AND_REDEEM,

        @SerializedName("Redeem")
        REDEEM,

        @SerializedName("ExtendedRedeem")
        EXTENDED_REDEEM,

        @SerializedName("Inactive")
        INACTIVE
    }
}
