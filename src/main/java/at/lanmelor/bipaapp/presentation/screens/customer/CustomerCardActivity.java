/*
 * Hosts the customer card fragment: onCreate injects dependencies through an activity component
 * after the base setup, and initViews shows the fragment's back button, so mFragment must be set
 * before initViews runs.
 */
package at.lanmelor.bipaapp.presentation.screens.customer;

import android.os.Bundle;

import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;

public class CustomerCardActivity extends BaseActivity {

    CustomerCardFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BipaApplication_.getInstance()
                .appComponent
                .activityComponent(new ActivityModule(this))
                .inject(this);
    }

    /**
     * mFragment is assigned by CustomerCardActivity_ in onViewChanged just before this call; if no
     * CustomerCardFragment sits under R.id.fragment, it is null here.
     */
    void initViews() {
        mFragment.setShowBackButton(true);
    }
}
