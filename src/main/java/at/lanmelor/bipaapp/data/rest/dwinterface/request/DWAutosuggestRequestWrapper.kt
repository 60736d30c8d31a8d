/*
 * Gson request body that sends one nullable string under the JSON key "query".
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.request

import com.google.gson.annotations.SerializedName

data class DWAutosuggestRequestWrapper(
        @SerializedName("query")val query: String?)
