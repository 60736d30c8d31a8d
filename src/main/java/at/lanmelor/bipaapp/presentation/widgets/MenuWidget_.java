/*
 * A subclass of MenuWidget that runs initContent after its children are in place. Each constructor
 * registers the instance with its own OnViewChangedNotifier. The first onFinishInflate fires that
 * notifier, which calls back onViewChanged. The build factories construct an instance and call
 * onFinishInflate themselves, since no inflater does so for views created in code.
 */
package at.lanmelor.bipaapp.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MenuWidget_ extends MenuWidget
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes a second onFinishInflate skip the notification, so initContent, which moves child 0
     * into a new wrapper, does not run again from there.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MenuWidget_(Context context) {
        super(context);
        init_();
    }

    public MenuWidget_(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public MenuWidget_(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static MenuWidget build(Context context) {
        MenuWidget_ instance = new MenuWidget_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only for the registration and the previous one is then
        // restored, so this view's listener belongs to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static MenuWidget build(Context context, AttributeSet attrs) {
        MenuWidget_ instance = new MenuWidget_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static MenuWidget build(Context context, AttributeSet attrs, int defStyleAttr) {
        MenuWidget_ instance = new MenuWidget_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initContent();
    }

}
