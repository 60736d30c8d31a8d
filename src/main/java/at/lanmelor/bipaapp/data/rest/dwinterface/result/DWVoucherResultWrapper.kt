/*
 * Gson result mirroring the voucher request keys "personalVoucher" and "plu", but each list here
 * holds DWVoucher entries instead of strings.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.result

import at.lanmelor.bipaapp.data.rest.dwinterface.entities.DWVoucher
import com.google.gson.annotations.SerializedName

data class DWVoucherResultWrapper(
        @SerializedName("personalVoucher")
        val personalVouchers: List<DWVoucher>?,
        @SerializedName("plu")
        val plus: List<DWVoucher>?
)
