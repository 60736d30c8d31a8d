/*
 * Gson result splitting one response into two nullable lists: news entries under "BIPANews" and
 * promotions under "BIPAPromotion", each mapped to its own entity type.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.result

import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWNews
import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWPromotion
import com.google.gson.annotations.SerializedName

data class DWNewsAndPromotionsResultWrapper(
        @SerializedName("BIPANews")
        val newsList: List<DWNews>?,
        @SerializedName("BIPAPromotion")
        val promotions: List<DWPromotion>?
)
