/*
 * Adds a login fragment on first creation and hands it to LoginActivity through a fragment
 * lifecycle callback, which sets mFragment and runs initView. The same callback also picks up a
 * fragment restored after the activity is re-created. Also supplies the intent builder that
 * AppDialogHelper's login prompt uses to open this screen, with result routing through a fragment
 * or the activity, plus a map for BeanHolder lookups.
 */
package at.lanmelor.bipaapp.presentation.screens.login;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Hosts a LoginFragment_ in android.R.id.content. initView runs each time the hosted fragment's
 * view has been created, before the fragment starts.
 */
public final class LoginActivity_
    extends LoginActivity
    implements BeanHolder, HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Registered with recursion off, so it sees only fragments held directly by this activity's
     * fragment manager, not their child fragments.
     */
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks_ = new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentViewCreated(FragmentManager fm, androidx.fragment.app.Fragment f, View v, Bundle savedInstanceState) {
            // Only the fragment in the content container is handed over; other fragments in the
            // same manager are skipped. The cast assumes that container always holds a
            // LoginFragment, and any other fragment type placed there would throw a
            // ClassCastException.
            if (f.getId() == android.R.id.content) {
                mFragment = ((LoginFragment) f);
                initView();
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Registered before the fragment is added, so the callback is in place whenever that
        // fragment's view gets created.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks_, false);
        // A re-created activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // commitNow runs the transaction synchronously, so the fragment is in the manager when
            // onCreate returns. It is not put on the back stack, which commitNow does not allow.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, LoginFragment_.builder().build())
                    .commitNow();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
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

    /**
     * AppDialogHelper.displayLoginDialog uses this with a plain start, so no result code comes
     * back to that caller.
     */
    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static LoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    public static LoginActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LoginActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        /**
         * Reads the fragment's activity right away, so the fragment must be attached when the
         * builder is built.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * A given fragment receives the result, and only the support fragment path drops
         * lastOptions. A non-activity context gets a plain start, and requestCode is ignored.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

    }

}
