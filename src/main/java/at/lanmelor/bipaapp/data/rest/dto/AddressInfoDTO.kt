/*
 * Holds optional elevator and floor details for an address, both null by default.
 */
package at.lanmelor.bipaapp.data.rest.dto

data class AddressInfoDTO (
    val hasElevator: OptionalPropertyNullableBooleanDTO? = null,
    val floor: OptionalPropertyNullableIntDTO? = null
)
