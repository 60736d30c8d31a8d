/*
 * Activity that, after the base creation, injects its dependencies through the application's
 * activity component built for this activity.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.os.Bundle;

import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;

public class VoucherScannerActivity extends BaseActivity {
    /**
     * Intent extra key under which a barcode result is carried.
     */
    public static final String EXTRA_RESULT_BARCODE = "barcode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so the base class's creation work cannot use
        // injected fields.
        BipaApplication_
                .getInstance()
                .appComponent
                .activityComponent(new ActivityModule(this))
                .inject(this);
    }
}
