/*
 * Subclass that inflates view_footer_item into itself and binds mTxtContent. Each constructor
 * registers the instance with its own notifier. onFinishInflate inflates the layout and binds the
 * view, guarded so that this happens only once. The static build methods construct an instance and
 * call onFinishInflate immediately, so views created in code are ready for setContent.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsFooterCell_
    extends NewsFooterCell
    implements HasViews, OnViewChangedListener
{

    /**
     * Guard flag that prevents a second call to onFinishInflate from adding the layout's children
     * again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewsFooterCell_(Context context) {
        super(context);
        init_();
    }

    public NewsFooterCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NewsFooterCell_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static NewsFooterCell build(Context context) {
        NewsFooterCell_ instance = new NewsFooterCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The first call inflates and binds; later calls, such as one from the framework after a
        // build method, only call the superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root adds the layout's children directly into this FrameLayout.
            inflate(getContext(), R.layout.view_footer_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The instance's own notifier is made current only while registering, then the previous
        // one is restored, so notifiers belonging to other components are left unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own children, so it returns null before inflation.
        return ((T) findViewById(id));
    }

    public static NewsFooterCell build(Context context, AttributeSet attrs) {
        NewsFooterCell_ instance = new NewsFooterCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static NewsFooterCell build(Context context, AttributeSet attrs, int defStyleAttr) {
        NewsFooterCell_ instance = new NewsFooterCell_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called from onFinishInflate after the layout is inflated, so the text view can be found
        // here.
        mTxtContent = ((TextView) hasViews.internalFindViewById(R.id.txt_content));
    }

}
