/*
 * Completes the scanner screen: it reads the closeOnSuccess extra, sets the
 * activity_productscanner layout, looks up the scanner fragment, calls initViews, and offers an
 * intent builder for launching the screen. onCreate registers the activity on its own
 * OnViewChangedNotifier and reads the extras before the base onCreate runs, then sets the layout.
 * Each setContentView variant fires the notifier, which runs onViewChanged. Callers use
 * intent(...).closeOnSuccess(true) and start the screen for a result.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import at.lanmelor.bipaapp.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductScannerActivity_ extends ProductScannerActivity
        implements HasViews, BeanHolder, OnViewChangedListener {

    public static final String CLOSE_ON_SUCCESS_EXTRA = "closeOnSuccess";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean cache keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate so closeOnSuccess is settled first. The notifier
        // swap makes the registration land on this activity's own notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the base onCreate so injected members exist when onViewChanged calls
        // initViews.
        setContentView(R.layout.activity_productscanner);
    }

    @SuppressWarnings({"unchecked","TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so the fragment is looked up again in whatever
        // view tree was just set.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @SuppressWarnings({"unchecked","TypeParameterUnusedInFormals"})
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @SuppressWarnings({"unchecked","TypeParameterUnusedInFormals"})
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Finds the fragment by the layout id fragment in the support fragment manager. initViews
        // dereferences it, so the layout must supply that fragment by this point.
        mFragment = ((ProductScannerFragment) findSupportFragmentById(R.id.fragment));
        initViews();
    }

    private androidx.fragment.app.Fragment findSupportFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Only a present key overwrites the field, so a missing extra keeps the default of
            // false.
            if (extras_.containsKey(CLOSE_ON_SUCCESS_EXTRA)) {
                closeOnSuccess = extras_.getBoolean(CLOSE_ON_SUCCESS_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a replacement intent can change closeOnSuccess.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProductScannerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the launching context.
            super(fragment.getActivity(), ProductScannerActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ProductScannerActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the most specific caller first: a support fragment, then a platform fragment,
            // then an Activity. A plain Context cannot receive results, so it falls back to
            // startActivity and the requestCode is lost.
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

        /**
         * Writes the extra under the same key that injectExtras_ reads.
         */
        public IntentBuilder_ closeOnSuccess(boolean closeOnSuccess) {
            return super.extra(CLOSE_ON_SUCCESS_EXTRA, closeOnSuccess);
        }

    }

}
