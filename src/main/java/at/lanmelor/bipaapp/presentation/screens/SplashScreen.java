/*
 * Launch screen that injects its dependencies in onCreate and, once initViews runs, starts
 * MainActivity_ and finishes itself.
 */
package at.lanmelor.bipaapp.presentation.screens;

import android.os.Bundle;

import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;

public class SplashScreen extends BaseActivity {

    private static final int SPLASH_MIN_VISIBILITY = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BipaApplication_.getInstance()
                .appComponent
                .activityComponent(new ActivityModule(this))
                .inject(this);
    }

    void initViews() {
        proceed();
    }

    void proceed() {
        MainActivity_.intent(this).start();
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

}
