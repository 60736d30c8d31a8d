/*
 * Supplies VoucherTextHelper with its context: each getInstance_ call creates a new helper and
 * copies the given context into mContext through init_, and rebind swaps it later.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.content.Context;

public final class VoucherTextHelper_
        extends VoucherTextHelper {

    private Context context_;
    /**
     * Assigned by the two-argument factory and not read anywhere in this class.
     */
    private Object rootFragment_;

    private VoucherTextHelper_(Context context) {
        context_ = context;
        init_();
    }

    private VoucherTextHelper_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static VoucherTextHelper_ getInstance_(Context context) {
        return new VoucherTextHelper_(context);
    }

    public static VoucherTextHelper_ getInstance_(Context context, Object rootFragment) {
        return new VoucherTextHelper_(context, rootFragment);
    }

    private void init_() {
        mContext = context_;
    }

    /**
     * Points an existing helper at a new context, so later text lookups use that context's
     * resources.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
