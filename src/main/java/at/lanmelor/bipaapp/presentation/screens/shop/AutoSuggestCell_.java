/*
 * Inflates view_autosuggest_cell into the cell and fills mTxtName and mImgImage by id through an
 * AndroidAnnotations OnViewChangedNotifier. Each constructor registers the cell as a listener on
 * its own notifier. onFinishInflate then inflates the layout once and fires the notifier, which
 * runs onViewChanged to look up the children. The build factories call onFinishInflate right after
 * construction because a view created in code does not get that callback from a LayoutInflater.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import at.lanmelor.bipaapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AutoSuggestCell_ extends AutoSuggestCell
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated a second time if onFinishInflate is called more than
     * once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AutoSuggestCell_(Context context) {
        super(context);
        init_();
    }

    public AutoSuggestCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public AutoSuggestCell_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static AutoSuggestCell build(Context context) {
        AutoSuggestCell_ instance = new AutoSuggestCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before the notify call, because onViewChanged finds the children
            // by id and would get null otherwise.
            inflate(getContext(), R.layout.view_autosuggest_cell, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the static current notifier and returns the old one. Registration
        // therefore lands on this cell's own notifier, and the old notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked","TypeParameterUnusedInFormals"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static AutoSuggestCell build(Context context, AttributeSet attrs) {
        AutoSuggestCell_ instance = new AutoSuggestCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AutoSuggestCell build(Context context, AttributeSet attrs, int defStyleAttr) {
        AutoSuggestCell_ instance = new AutoSuggestCell_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mTxtName = hasViews.internalFindViewById(R.id.txt_name);
        mImgImage = hasViews.internalFindViewById(R.id.img_image);
    }

}
