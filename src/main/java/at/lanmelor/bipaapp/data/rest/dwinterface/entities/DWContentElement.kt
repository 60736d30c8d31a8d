/*
 * Maps one content element of a JSON response through Gson.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.entities

import com.google.gson.annotations.SerializedName

/**
 * The uppercase JSON key ID fills id, and image is read as a nested DWImage object.
 */
data class DWContentElement(
        @SerializedName("ID")
        val id: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("image")
        val image: DWImage?,
        @SerializedName("teaser")
        val teaser: String?,
        @SerializedName("link")
        val link: String?
)
