package at.lanmelor.bipaapp.data.rest.dto

/**
 * Wrapper class to represent optional properties that
 * support `null` values.
 *
 */
data class OptionalPropertyNullableBooleanDTO(
        val value: Boolean? = null
)
