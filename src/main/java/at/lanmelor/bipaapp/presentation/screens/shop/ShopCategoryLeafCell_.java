/*
 * Adds layout inflation and view binding to ShopCategoryLeafCell. Every constructor registers the
 * cell with its own change notifier, and the first onFinishInflate call inflates the
 * shop_category_leaf_cell layout into the cell. It then fires that notifier, so onViewChanged
 * assigns mTxtCategory. The static build methods construct an instance and call onFinishInflate at
 * once, for callers that create cells in code without a layout inflater.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.widgets.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopCategoryLeafCell_
    extends ShopCategoryLeafCell
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice, because build calls onFinishInflate itself and
     * the view system may call it again when the cell comes from XML.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShopCategoryLeafCell_(Context context) {
        super(context);
        init_();
    }

    public ShopCategoryLeafCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ShopCategoryLeafCell_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ShopCategoryLeafCell build(Context context) {
        ShopCategoryLeafCell_ instance = new ShopCategoryLeafCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and notifies, while super.onFinishInflate still runs on
        // every call.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.shop_category_leaf_cell, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The cell's notifier is swapped in only while registering, so the listener lands on
        // onViewChangedNotifier_, and the previously active static notifier is restored right
        // after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static ShopCategoryLeafCell build(Context context, AttributeSet attrs) {
        ShopCategoryLeafCell_ instance = new ShopCategoryLeafCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ShopCategoryLeafCell build(Context context, AttributeSet attrs, int defStyleAttr) {
        ShopCategoryLeafCell_ instance = new ShopCategoryLeafCell_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This is where mTxtCategory receives the txt_category view, once, right after the layout
        // has been inflated into this cell.
        mTxtCategory = ((TextView) hasViews.internalFindViewById(R.id.txt_category));
    }

}
