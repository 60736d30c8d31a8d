/*
 * Inflates view_autosuggest_header into the header and binds mTxtSearchTerm and mTxtFoundProducts
 * by id using an AndroidAnnotations OnViewChangedNotifier. Each constructor registers the header
 * on its own notifier. onFinishInflate inflates once and notifies, and onViewChanged then does the
 * lookups. When inflated from XML the framework calls onFinishInflate itself. The build factories
 * call it directly so a header made in code is ready to use as soon as it is returned.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import at.lanmelor.bipaapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoSuggestListHeader_ extends AutoSuggestListHeader
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls skip inflation and only reach the base
     * implementation.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AutoSuggestListHeader_(Context context) {
        super(context);
        init_();
    }

    public AutoSuggestListHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AutoSuggestListHeader_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static AutoSuggestListHeader build(Context context) {
        AutoSuggestListHeader_ instance = new AutoSuggestListHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The children must exist before the notify call below, since onViewChanged looks them
            // up with findViewById.
            inflate(getContext(), R.layout.view_autosuggest_header, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this header's notifier the static current one so the registration goes
        // to it, then restores the previous notifier so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked","TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static AutoSuggestListHeader build(Context context, AttributeSet attrs) {
        AutoSuggestListHeader_ instance = new AutoSuggestListHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AutoSuggestListHeader build(Context context, AttributeSet attrs, int defStyleAttr) {
        AutoSuggestListHeader_ instance = new AutoSuggestListHeader_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both ids come from view_autosuggest_header; a missing id leaves the field null.
        mTxtSearchTerm = hasViews.internalFindViewById(R.id.txt_search_term);
        mTxtFoundProducts = hasViews.internalFindViewById(R.id.txt_found_products);
    }

}
