/*
 * Turns a voucher's remaining days, counted from the current time, into a display string from
 * resources; mContext must be set before use, as VoucherTextHelper_ does.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.content.Context;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.data.database.persistenceentities.Voucher;

import java.util.Date;

public class VoucherTextHelper {

    Context mContext;

    /**
     * For example, 0 gives the only-today text, 1 the one-day text, 30 the x-days text filled with
     * 30, -2 the not-valid text, and 400 an empty string.
     */
    public String createValidUntilText(Voucher voucher) {
        int remainingDays = voucher.getRemainingDays(new Date());
           switch(remainingDays){
            case 0:
                return mContext.getString(R.string.voucher_only_today_valid);
            case 1:
                return mContext.getString(R.string.voucher_one_day_valid);
            default:
                if (remainingDays < 0) {
                    return mContext.getString(R.string.voucher_not_valid);
                } else if (remainingDays < 365) {
                    return mContext.getString(R.string.voucher_x_day_valid, remainingDays);
                } else {
                    return "";
                }
        }
    }
}
