/*
 * Gson request body naming one product under the JSON key "productID".
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.request

import com.google.gson.annotations.SerializedName

data class DWCartRequestWrapper(
        @SerializedName("productID")val productId: String?)
