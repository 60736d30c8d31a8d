/*
 * Subclass that AndroidAnnotations wires around NewsDetailActivity. It reads the item id extra,
 * supplies the app bar helper, finds the ViewPager once the layout is set and then calls initView.
 * onCreate swaps in this activity's notifier so listeners registered during init_ and the parent's
 * onCreate attach to it. It then restores the previous notifier and sets the layout, whose
 * setContentView triggers onViewChanged. The nested IntentBuilder_ creates launch intents carrying
 * the item id from a context, a framework fragment or a support fragment.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.components.AppBarHelper_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsDetailActivity_
    extends NewsDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    public final static String M_NEWS_ITEM_ID_EXTRA = "newsItemId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be replaced before init_ registers this activity as a listener;
        // otherwise the registration would go to the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs after the extras are read and before the layout exists, so
        // injection is done before initView reads the news manager.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, which finds the pager and runs initView
        // once every field it uses is filled.
        setContentView(R.layout.activity_news_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mAppBarHelper = AppBarHelper_.getInstance_(this, null);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies listeners, so replacing the layout runs
        // onViewChanged and initView again.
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

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Per-activity bean store keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The layout must contain a view with this id, or mViewPager stays null when initView uses
        // it.
        mViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.view_pager));
        initView();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves mNewsItemId unchanged, which is null on first creation, so
            // initView starts at the first page.
            if (extras_.containsKey("newsItemId")) {
                mNewsItemId  = extras_.getString("newsItemId");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so a later intent can change the item id; this does not by itself
        // run initView again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewsDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), NewsDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NewsDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence, then a framework fragment, then the context. A
            // non-activity context cannot receive results, so it only starts the activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ mNewsItemId(String mNewsItemId) {
            return super.extra("newsItemId", mNewsItemId);
        }

    }

}
