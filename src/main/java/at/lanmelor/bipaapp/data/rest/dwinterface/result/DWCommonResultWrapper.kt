/*
 * Gson result with two boolean flags and a store string, each property named exactly as its JSON
 * key.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.result

import com.google.gson.annotations.SerializedName

data class DWCommonResultWrapper(
        @SerializedName("authenticated") val authenticated: Boolean,
        @SerializedName("success") val success: Boolean,
        @SerializedName("customerStore") val customerStore: String
)
