/*
 * Concrete voucher overview activity that wires the layout, the fragment lookup and the intent
 * helpers around VoucherOverviewActivity. onCreate registers this activity on its own
 * OnViewChangedNotifier, runs the base onCreate, and then sets activity_voucher_overview as
 * content; each setContentView overload fires the notifier, whose onViewChanged looks up the
 * fragment and calls initViews. The static intent methods return an IntentBuilder_ that launches
 * this class from a context, a platform fragment or an androidx fragment. A map keyed by class
 * stores beans through getBean and putBean.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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

public final class VoucherOverviewActivity_
    extends VoucherOverviewActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored only after super.onCreate, so any listener registered
        // during the base onCreate also lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate so the activity is already injected when onViewChanged calls
        // initViews; the layout must hold a fragment with id fragment for initViews to reach one.
        setContentView(R.layout.activity_voucher_overview);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the view is in place so onViewChanged can find the fragment; a second
        // setContentView repeats the lookup and initViews.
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

    public static VoucherOverviewActivity_.IntentBuilder_ intent(Context context) {
        return new VoucherOverviewActivity_.IntentBuilder_(context);
    }

    public static VoucherOverviewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VoucherOverviewActivity_.IntentBuilder_(fragment);
    }

    public static VoucherOverviewActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new VoucherOverviewActivity_.IntentBuilder_(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> beanClass) {
        // Returns null for a class never put; the unchecked cast holds because putBean stores each
        // bean under its own class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looked up through the support fragment manager, so only an androidx fragment at that id
        // is found; any other fragment type there makes the cast throw ClassCastException.
        mFragment = ((VoucherOverviewFragment) findSupportFragmentById(R.id.fragment));
        initViews();
    }

    private androidx.fragment.app.Fragment findSupportFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<VoucherOverviewActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VoucherOverviewActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The intent is built from the fragment's activity, while the fragment itself is kept
            // so startForResult delivers the result to the fragment rather than to the activity.
            super(fragment.getActivity(), VoucherOverviewActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VoucherOverviewActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses who receives the result, in this order: androidx fragment, platform
            // fragment, activity context; a context that is not an Activity cannot receive
            // results, so it only starts the activity and requestCode is dropped.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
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
