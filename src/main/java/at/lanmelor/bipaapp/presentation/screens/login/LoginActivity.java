package at.lanmelor.bipaapp.presentation.screens.login;

import android.os.Bundle;

import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.business.IUserRepository;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;

import javax.inject.Inject;

/**
 * Hosts the login screen outside the drawer. Finishes with RESULT_OK as soon as the user
 * repository reports a logged-in customer (shop login or Joe login both sync the customer).
 */
public class LoginActivity extends BaseActivity {

    @Inject
    IUserRepository userRepository;

    LoginFragment mFragment;

    /**
     * Held here because the repository keeps its listeners only weakly. It is called on the
     * thread that synced the customer.
     */
    private final IUserRepository.ProfileListener mProfileListener = new IUserRepository.ProfileListener() {
        @Override
        public void onUserProfileChanged() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finishIfLoggedIn();
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);

        userRepository.addProfileListener(mProfileListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userRepository.removeProfileListener(mProfileListener);
    }

    /**
     * Relies on mFragment already being set; LoginActivity_ assigns it immediately before calling
     * this.
     */
    void initView() {
        mFragment.setShowBackButton(true);
    }

    private void finishIfLoggedIn() {
        if (!isFinishing() && userRepository.isHafiLoggedIn()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
