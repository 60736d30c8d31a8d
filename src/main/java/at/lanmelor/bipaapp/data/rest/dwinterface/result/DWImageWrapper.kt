/*
 * Gson result exposing one nullable string read from the JSON key "image".
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.result

import com.google.gson.annotations.SerializedName

data class DWImageWrapper(
        @SerializedName("image") val image: String?)
