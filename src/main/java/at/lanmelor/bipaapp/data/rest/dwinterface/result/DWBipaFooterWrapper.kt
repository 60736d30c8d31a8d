/*
 * Gson result holding the footer entries read from the JSON array "BIPAAppFooter", left null when
 * that key is absent.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.result

import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWFooterObject
import com.google.gson.annotations.SerializedName

data class DWBipaFooterWrapper(@SerializedName("BIPAAppFooter") val footerObjects: List<DWFooterObject>?)
