/*
 * Holds one address with its phone, fax and mobile numbers as an immutable value. Each number is
 * split into separate country code, area code and number strings. Every property has a default, so
 * constructing it with no arguments gives isPrimary false, id 0 and every text field null.
 */
package at.lanmelor.bipaapp.business.entities.legacy

/**
 * As a data class, equality, hashing and copy use all properties, so two addresses that differ
 * only in id are unequal.
 */
data class ReweAddress(
    val isPrimary: Boolean = false,
    val id: Long = 0L,
    val alias: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val company: String? = null,
    val gender: String? = null,
    val title: String? = null,
    val country: String? = null,
    val city: String? = null,
    val zip: String? = null,
    val street: String? = null,
    val houseNumber: String? = null,
    val stairCase: String? = null,
    val door: String? = null,
    val phoneCountryCode: String? = null,
    val phoneAreaCode: String? = null,
    val phoneNumber: String? = null,
    val faxCountryCode: String? = null,
    val faxAreaCode: String? = null,
    val faxNumber: String? = null,
    val mobileCountryCode: String? = null,
    val mobileAreaCode: String? = null,
    val mobileNumber: String? = null,
    val department: String? = null,
    val note: String? = null,
    val addressType: String? = null
)
