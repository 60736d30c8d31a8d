/*
 * Maps the JSON answer of an autosuggest search through Gson.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.entities

import com.google.gson.annotations.SerializedName

/**
 * searchResultCount is read on its own, so nothing here ties it to the size of searchResult.
 */
data class DWAutosuggestResult(
        @SerializedName("searchResultLink")
        val searchResultLink: String?,
        @SerializedName("searchResultCount")
        val searchResultCount: Int?,
        @SerializedName("searchResult")
        val searchResult: List<DWArticle>?
)
