/*
 * Wraps ShopFilterFragment with view binding, state saving and a builder. onCreate installs this
 * fragment's own notifier around init_, which registers the fragment as view listener, restores
 * mTopOffset and calls setupStyle, all before super.onCreate. onCreateView keeps the superclass
 * view or inflates fragment_shop_filter. onViewCreated then fires onViewChanged, which binds
 * mRecyclerView and mContentArea, hooks frame_area clicks to onFrameClicked and finally calls
 * initViews. onDestroyView drops every view reference again.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.lanmelor.bipaapp.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopFilterFragment_
    extends ShopFilterFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration made in init_ lands on it;
        // the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so mTopOffset is already restored when the base class
        // creates itself.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching to container, because the returned view is attached by
            // the fragment framework.
            contentView_ = inflater.inflate(R.layout.fragment_shop_filter, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the destroyed view hierarchy is not held while the fragment instance
        // lives on.
        contentView_ = null;
        mRecyclerView = null;
        mContentArea = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreSavedInstanceState_(savedInstanceState);
        setupStyle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and leads to onViewChanged on this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        // Unchecked cast; returns null for a class that was never put.
        return((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.filter_recycler_view));
        mContentArea = ((ViewGroup) hasViews.internalFindViewById(R.id.content_area));
        {
            View view = hasViews.internalFindViewById(R.id.frame_area);
            // frame_area is optional; when it is absent, no click handler is set.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ShopFilterFragment_.this.onFrameClicked();
                    }

                }
                );
            }
        }
        // Called last, so initViews sees the bound fields.
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mTopOffset", mTopOffset);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // The key must match the one in onSaveInstanceState.
        mTopOffset = savedInstanceState.getInt("mTopOffset");
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ShopFilterFragment>
    {


        @Override
        public ShopFilterFragment build() {
            ShopFilterFragment_ fragment_ = new ShopFilterFragment_();
            // args holds whatever was set on the builder, which is empty here.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
