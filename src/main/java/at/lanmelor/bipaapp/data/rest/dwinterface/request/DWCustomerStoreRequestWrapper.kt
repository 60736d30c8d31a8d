/*
 * Gson request body carrying a store id under the JSON key "customerStore".
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.request

import com.google.gson.annotations.SerializedName

data class DWCustomerStoreRequestWrapper(
        @SerializedName("customerStore")val storeId: String?)
