/*
 * Holds a separate Online, Offline or Timeout status for points, pools and promotions; each field
 * defaults to null.
 */
package at.lanmelor.bipaapp.data.rest.dto

import com.google.gson.annotations.SerializedName

data class LoyaltySourceStatusDTO(
    val points: Status? = null,
    val pools: Status? = null,
    val promotions: Status? = null,
) {

    enum class Status {
        @SerializedName("Online") ONLINE,
        @SerializedName("Offline") OFFLINE,
        @SerializedName("Timeout") TIMEOUT,
    }
}
