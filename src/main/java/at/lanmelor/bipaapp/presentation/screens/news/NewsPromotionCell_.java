/*
 * Inflates view_news_promotion_cell into a NewsPromotionCell, binds its pager and indicator, and
 * then wires them through initView. Each constructor registers this cell with its own
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that notifier.
 * The build methods call onFinishInflate for cells made in code.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import at.lanmelor.bipaapp.R;

import com.viewpagerindicator.IconPageIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsPromotionCell_
				extends NewsPromotionCell
				implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Keeps onFinishInflate from inflating the layout, and so from binding and running initView,
	 * more than once.
	 */
	private boolean alreadyInflated_ = false;

	public NewsPromotionCell_(Context context) {
		super(context);
		init_();
	}

	public NewsPromotionCell_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public NewsPromotionCell_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	/**
	 * Without this call a code-built cell would have no layout, null pager fields, and an adapter
	 * that is never attached.
	 */
	public static NewsPromotionCell build(Context context) {
		NewsPromotionCell_ instance = new NewsPromotionCell_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// Only the first call inflates and notifies; the superclass's onFinishInflate runs every
		// time.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_news_promotion_cell, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The listener is registered with this cell's own notifier by swapping it in as the
		// current one, and the earlier notifier is then restored.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

    @Override
    public <T extends View> T internalFindViewById(int resourceId) {
		// Unchecked cast to the caller's expected type; a mismatch shows up as ClassCastException
		// where the result is assigned.
		return (T) findViewById(resourceId);
    }

	public static NewsPromotionCell build(Context context, AttributeSet attrs) {
		NewsPromotionCell_ instance = new NewsPromotionCell_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static NewsPromotionCell build(Context context, AttributeSet attrs, int defStyle) {
		NewsPromotionCell_ instance = new NewsPromotionCell_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		mViewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
		mPageIndicator = (IconPageIndicator) hasViews.internalFindViewById(R.id.pager_indicator);
		// initView must come after both fields are set, since it uses the pager and the indicator;
		// calling it earlier would throw NullPointerException.
		initView();
	}

}
