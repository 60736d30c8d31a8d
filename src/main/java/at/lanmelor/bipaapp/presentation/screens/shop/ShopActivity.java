package at.lanmelor.bipaapp.presentation.screens.shop;

import android.os.Bundle;

import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;

/**
 * Shop screen that hosts the shop fragment.
 */
public class ShopActivity extends BaseActivity {

    ShopFragment mShopFragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BipaApplication_.getInstance()
            .appComponent
            .activityComponent(new ActivityModule(this))
            .inject(this);
    }

    void initView(){
        // Shows a back button in place of the menu button.
        mShopFragment.setShowBackButton(true);
    }
}
