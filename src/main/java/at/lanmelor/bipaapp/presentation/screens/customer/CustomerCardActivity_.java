/*
 * Extends CustomerCardActivity with view-change callbacks, a per-class object store and
 * IntentBuilder_ for launching it. onCreate makes this instance's notifier current, registers the
 * activity as its listener, runs the parent onCreate (which injects dependencies), restores the
 * previous notifier and then sets the card layout. That layout change fires onViewChanged, which
 * looks up the fragment under R.id.fragment, stores it in mFragment and calls initViews, which
 * needs that field.
 */
package at.lanmelor.bipaapp.presentation.screens.customer;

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

public final class CustomerCardActivity_
    extends CustomerCardActivity
    implements
        BeanHolder,
        HasViews,
        OnViewChangedListener
{


    /**
     * Fired by each setContentView overload; the activity registers itself as listener in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Objects stored by putBean, keyed by class; a repeated class overwrites the earlier entry.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in only for init_ and the parent onCreate, so the listener registration in init_
        // binds to this activity's notifier and not to whichever one was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so the fragment lookup happens only
        // after the layout holding it exists.
        setContentView(R.layout.activity_card);
    }

    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T must match the actual view type, or a ClassCastException appears where
        // the result is used.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Null when nothing was put under beanClass.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must hold a CustomerCardFragment under R.id.fragment; another fragment type
        // fails this cast, and none leaves mFragment null before initViews uses it.
        mFragment = ((CustomerCardFragment) findSupportFragmentById(R.id.fragment));
        initViews();
    }

    private androidx.fragment.app.Fragment findSupportFragmentById(int id) {
        // Searches the support fragment manager, so only androidx fragments are found.
        return this.getSupportFragmentManager().findFragmentById(id);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CustomerCardActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CustomerCardActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CustomerCardActivity_.class);
            // Records the support fragment so startForResult delivers the result to it rather than
            // to its activity.
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order: support fragment, then platform fragment, then an Activity context. A plain
            // context cannot receive results, so requestCode is dropped there.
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
