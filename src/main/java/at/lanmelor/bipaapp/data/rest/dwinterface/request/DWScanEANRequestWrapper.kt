/*
 * Gson request body carrying one EAN string under the uppercase JSON key "EAN".
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.request

import com.google.gson.annotations.SerializedName

data class DWScanEANRequestWrapper(
        @SerializedName("EAN")val ean: String?
)
