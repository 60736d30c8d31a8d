/*
 * Concrete MigrateToJoeActivity that sets its app bar and web view helpers before the base
 * onCreate runs, and builds intents that start it. Each setContentView overload notifies this
 * activity's view-change notifier once the content is in place. Results for request code 99 go to
 * onJoeLoginCompleted together with the result data. IntentBuilder_ starts the activity from a
 * context, a platform fragment or a support fragment. Its startForResult sends the result back to
 * whichever of these started it.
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
import at.lanmelor.bipaapp.presentation.screens.webview.WebViewHelper_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MigrateToJoeActivity_
    extends MigrateToJoeActivity
    implements BeanHolder, HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ and the base onCreate run, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Both helpers are created from this activity with no fragment passed, and they are set
        // before the base onCreate runs.
        mAppBarHelper = AppBarHelper_.getInstance_(this, null);
        mWebViewHelper = WebViewHelper_.getInstance_(this, null);
    }

    /**
     * Every overload notifies after the base call, so views are looked up only once the content
     * exists.
     */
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

    public static MigrateToJoeActivity_.IntentBuilder_ intent(Context context) {
        return new MigrateToJoeActivity_.IntentBuilder_(context);
    }

    public static MigrateToJoeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MigrateToJoeActivity_.IntentBuilder_(fragment);
    }

    public static MigrateToJoeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MigrateToJoeActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Bean store keyed by class; getBean returns null for a class that was never put.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> clazz) {
        return ((T)(beans_.get(clazz)));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Other request codes are ignored after the base handling.
            case 99:
                onJoeLoginCompleted(resultCode, data);
                break;
            default:
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MigrateToJoeActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MigrateToJoeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), MigrateToJoeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MigrateToJoeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment that asked, if any, sends the result to that
            // fragment's onActivityResult. Otherwise an Activity context receives it, and a plain
            // context can only start the activity without a result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter for the same context in every branch, including the one that gets
            // no result.
            return new PostActivityStarter(context);
        }

    }

}
