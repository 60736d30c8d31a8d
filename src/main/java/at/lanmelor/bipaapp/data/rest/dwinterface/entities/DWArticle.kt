/*
 * Maps one article entry of a JSON response through Gson.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.entities

import com.google.gson.annotations.SerializedName

/**
 * The JSON key id fills uniqueId, and every field is nullable because the response may omit it.
 */
data class DWArticle(
        @SerializedName("link")
        val link: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("imageTeaser")
        val imageTeaser: String?,
        @SerializedName("id")
        val uniqueId: String?,
        @SerializedName("type")
        val type: String?
)
