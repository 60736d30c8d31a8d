/*
 * Describes a pool whose poolId is required, while value and tags may be null.
 */
package at.lanmelor.bipaapp.data.rest.dto

data class PoolDTO(
        val poolId: Long,
        val value: Long? = null,
        val tags: List<String>? = null
)
