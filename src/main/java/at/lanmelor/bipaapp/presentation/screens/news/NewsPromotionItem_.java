/*
 * Subclass of NewsPromotionItem that inflates view_news_promotion_item into itself and binds the
 * image, the call-to-action text and the bottom area into the parent's fields. Each constructor
 * registers the view on its own notifier. onFinishInflate inflates the layout once and then fires
 * that notifier, which calls onViewChanged to look the children up by id. The build methods
 * construct the view and then call onFinishInflate themselves, so views made in code get the same
 * layout and bindings as views inflated from XML.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsPromotionItem_
        extends NewsPromotionItem
        implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so a repeated call cannot add the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewsPromotionItem_(Context context) {
        super(context);
        init_();
    }

    public NewsPromotionItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NewsPromotionItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static NewsPromotionItem build(Context context) {
        NewsPromotionItem_ instance = new NewsPromotionItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_news_promotion_item, this);
            // Fires only after inflate, so the lookups in onViewChanged can find the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs only after the three fields are bound.
        super.onFinishInflate();
    }

    private void init_() {
        // The static register call attaches to whichever notifier is current, so this view's
        // notifier is swapped in briefly and the previous one is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NewsPromotionItem build(Context context, AttributeSet attrs) {
        NewsPromotionItem_ instance = new NewsPromotionItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static NewsPromotionItem build(Context context, AttributeSet attrs, int defStyleAttr) {
        NewsPromotionItem_ instance = new NewsPromotionItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the layout gives that id a different view type;
        // the bottom area is kept as a plain View.
        mImgImage = (ImageView) hasViews.internalFindViewById(R.id.img_image);
        mTxtCta = (TextView) hasViews.internalFindViewById(R.id.txt_cta);
        mViewCtaArea = hasViews.internalFindViewById(R.id.frame_bottom);
    }

}
