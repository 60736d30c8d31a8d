/*
 * Inflates view_cart_button into the cart button and binds mTxtBadge by id through an
 * AndroidAnnotations OnViewChangedNotifier. Constructors register the button on its own notifier.
 * onFinishInflate inflates once and fires that notifier, so onViewChanged can fill the badge
 * field. The build factories construct and call onFinishInflate in one step, so setBadgeCount can
 * be used on the returned view at once.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import at.lanmelor.bipaapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CartOptionsButton_ extends CartOptionsButton
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents re-inflating and re-notifying when onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CartOptionsButton_(Context context) {
        super(context);
        init_();
    }

    public CartOptionsButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public CartOptionsButton_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static CartOptionsButton build(Context context) {
        CartOptionsButton_ instance = new CartOptionsButton_(context);
        // A view built in code never gets onFinishInflate from an inflater, so it is called here
        // to inflate and bind the badge.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Must run before notifyViewChanged so txt_badge can be found.
            inflate(getContext(), R.layout.view_cart_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this button's notifier, registers on it, and puts the previous static notifier
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked","TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static CartOptionsButton build(Context context, AttributeSet attrs) {
        CartOptionsButton_ instance = new CartOptionsButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CartOptionsButton build(Context context, AttributeSet attrs, int defStyleAttr) {
        CartOptionsButton_ instance = new CartOptionsButton_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Until this runs, mTxtBadge is null and setBadgeCount cannot be used.
        mTxtBadge = hasViews.internalFindViewById(R.id.txt_badge);
    }

}
