/*
 * Gson request body of two nullable string lists, sent under the JSON keys "personalVoucher" and
 * "plu".
 */
package at.lanmelor.bipaapp.data.rest.dwinterface.request

import com.google.gson.annotations.SerializedName

data class DWVoucherRequestWrapper(
        @SerializedName("personalVoucher")val personalVouchers: List<String>?,
        @SerializedName("plu")val plus: List<String>?
)
