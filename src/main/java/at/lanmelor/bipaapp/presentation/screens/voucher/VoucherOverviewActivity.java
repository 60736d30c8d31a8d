/*
 * Screen that hosts VoucherOverviewFragment; onCreate injects its dependencies through the
 * application's activity component, and initViews, run once the layout is bound, makes the
 * fragment show a back button instead of the menu button.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.os.Bundle;

import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;

public class VoucherOverviewActivity extends BaseActivity {
    VoucherOverviewFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);
    }

    void initViews() {
        mFragment.setShowBackButton(true);
    }
}
