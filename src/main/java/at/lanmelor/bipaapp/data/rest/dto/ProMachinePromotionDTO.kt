/*
 * Holds three optional string identifiers, each defaulting to null, so it can be built with no
 * arguments.
 */
package at.lanmelor.bipaapp.data.rest.dto

data class ProMachinePromotionDTO(
        val id: String? = null,
        val mpId: String? = null,
        val setId: String? = null
)
