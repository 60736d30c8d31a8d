package at.lanmelor.bipaapp.data.rest.dto

/**
 * Wrapper class to represent optional properties that
 * support `null` values.
 *
 */
data class OptionalPropertyNullableIntDTO(
        val value: Int? = null
)
