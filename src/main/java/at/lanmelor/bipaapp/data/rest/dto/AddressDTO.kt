/*
 * Carries one postal address through the REST layer, serialized by Gson under its field names.
 * Telephone, fax and mobile numbers are each split into separate country code, area code and
 * number fields.
 */
package at.lanmelor.bipaapp.data.rest.dto

import com.google.gson.annotations.SerializedName

/**
 * Constructing it in code needs only the first nine values, and every later parameter defaults to
 * null.
 */
data class AddressDTO (
    val firstname: String,
    val surname: String,
    val gender: GenderDTO,
    val country: String,
    val city: String,
    val zip: String,
    val street: String,
    val telephoneNumber: String,
    val addressType: AddressType,
    val addressId: Int? = null,
    val alias: String? = null,
    val company: String? = null,
    val academicTitle: String? = null,
    val houseNr: String? = null,
    val staircase: String? = null,
    val door: String? = null,
    val telephoneCountryCode: String? = null,
    val telephoneAreaCode: String? = null,
    val faxCountryCode: String? = null,
    val faxAreaCode: String? = null,
    val faxNumber: String? = null,
    val mobileCountryCode: String? = null,
    val mobileAreaCode: String? = null,
    val mobileNumber: String? = null,
    val department: String? = null,
    val note: String? = null,
    val shopBaseCode: String? = null,
    val primary: Boolean? = null,
    val info: AddressInfoDTO? = null
) {
    /**
     * Gson reads and writes these constants as the strings Billing and Delivery instead of their
     * Kotlin names.
     */
    enum class AddressType {
        @SerializedName("Billing") BILLING,
        @SerializedName("Delivery") DELIVERY
    }
}
