/*
 * Connects the launch intent to JoeLoginActivity. IntentBuilder_ writes the title resource and the
 * Joe authentication flag under the two key constants, and injectExtras_ reads them back through
 * the activity's setters, both at creation and whenever setIntent replaces the intent.
 * startForResult picks which component receives the result. A per-activity map backs the
 * BeanHolder lookups, and every setContentView overload raises a view-changed notification on this
 * activity's own notifier.
 */
package at.lanmelor.bipaapp.presentation.screens.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import at.lanmelor.bipaapp.presentation.components.AppBarHelper_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Sets the app bar helper and the extras of JoeLoginActivity before its onCreate runs, and calls
 * afterViews once onCreate has set the binding, the injected fields and the view model.
 */
public final class JoeLoginActivity_
    extends JoeLoginActivity
    implements BeanHolder, HasViews
{

    /**
     * The builder and injectExtras_ share these keys, so an intent built by hand must use the same
     * strings for its values to be read.
     */
    public static final String TITLE_RES_ID_EXTRA = "titleResId";
    public static final String SHOULD_AUTHENTICATE_WITH_JOE_EXTRA = "shouldAuthenticateWithJoe";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only while super.onCreate runs. Restoring the
        // previous one afterwards keeps it from leaking into other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the app bar helper and the extras are already set when
        // JoeLoginActivity.onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs once per creation, after super.onCreate has returned and the previous notifier is
        // back in place.
        afterViews();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        mAppBarHelper = AppBarHelper_.getInstance_(this, null);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static JoeLoginActivity_.IntentBuilder_ intent(Context context) {
        return new JoeLoginActivity_.IntentBuilder_(context);
    }

    public static JoeLoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new JoeLoginActivity_.IntentBuilder_(fragment);
    }

    public static JoeLoginActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new JoeLoginActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> clazz) {
        return ((T)(beans_.get(clazz)));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * getExtras is null for an intent without extras, and then both values keep their current
     * state.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing keys keep the defaults of JoeLoginActivity.
        if (extras_!= null) {
            if (extras_.containsKey(TITLE_RES_ID_EXTRA)) {
                setTitleResId(extras_.getInt(TITLE_RES_ID_EXTRA));
            }
            if (extras_.containsKey(SHOULD_AUTHENTICATE_WITH_JOE_EXTRA)) {
                setShouldAuthenticateWithJoe(extras_.getBoolean(SHOULD_AUTHENTICATE_WITH_JOE_EXTRA));
            }
        }
    }

    /**
     * A replaced intent re-applies its extras. A key missing from the new intent leaves the value
     * from the earlier intent in place; for example, a new intent carrying only the Joe flag keeps
     * the old title.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<JoeLoginActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, JoeLoginActivity_.class);
        }

        /**
         * Reads the activity when the builder is built, not when it starts, so the fragment must
         * already be attached here.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), JoeLoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), JoeLoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment given to the builder receives the result in its own onActivityResult.
            // With only a non-activity context, the activity starts without any result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public JoeLoginActivity_.IntentBuilder_ titleResId(int titleResId) {
            return super.extra(TITLE_RES_ID_EXTRA, titleResId);
        }

        /**
         * AppDialogHelper's Joe login prompt sets this to true and then starts this activity for a
         * result with its login code.
         */
        public JoeLoginActivity_.IntentBuilder_ shouldAuthenticateWithJoe(boolean shouldAuthenticateWithJoe) {
            return super.extra(SHOULD_AUTHENTICATE_WITH_JOE_EXTRA, shouldAuthenticateWithJoe);
        }

    }

}
