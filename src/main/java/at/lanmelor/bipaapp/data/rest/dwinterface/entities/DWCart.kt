/*
 * Maps a cart summary from JSON through Gson.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.entities

import com.google.gson.annotations.SerializedName

/**
 * pliCount fills productsCount and sum fills priceSum; both stay mutable.
 */
data class DWCart(
        @SerializedName("pliCount")
        var productsCount: Int?,
        @SerializedName("sum")
        var priceSum: Float? = 0f
)
