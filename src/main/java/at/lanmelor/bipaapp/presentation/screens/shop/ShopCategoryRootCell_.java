/*
 * Builds root category rows by inflating R.layout.shop_category_root_cell into the cell and
 * binding its label and indicator image. Each constructor registers the cell on its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires the notifier, so
 * onViewChanged fills mTxtCategory and mImgIndicator. The static build methods call
 * onFinishInflate themselves, so cells created in code are ready to use.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.widgets.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopCategoryRootCell_ extends ShopCategoryRootCell
    implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called by both build and
     * the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShopCategoryRootCell_(Context context) {
        super(context);
        init_();
    }

    public ShopCategoryRootCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ShopCategoryRootCell_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ShopCategoryRootCell build(Context context) {
        ShopCategoryRootCell_ instance = new ShopCategoryRootCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children to this cell. The view lookups in onViewChanged depend on
            // this step.
            inflate(getContext(), R.layout.shop_category_root_cell, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this cell's notifier as the current one, so the registration binds
        // here. Restoring the previous notifier keeps any enclosing view's setup intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static ShopCategoryRootCell build(Context context, AttributeSet attrs) {
        ShopCategoryRootCell_ instance = new ShopCategoryRootCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ShopCategoryRootCell build(Context context, AttributeSet attrs, int defStyleAttr) {
        ShopCategoryRootCell_ instance = new ShopCategoryRootCell_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both ids must be present in the root cell layout, or the matching field stays null.
        mTxtCategory = (TextView) hasViews.internalFindViewById(R.id.txt_category);
        mImgIndicator = (ImageView) hasViews.internalFindViewById(R.id.img_indicator);
    }
}
