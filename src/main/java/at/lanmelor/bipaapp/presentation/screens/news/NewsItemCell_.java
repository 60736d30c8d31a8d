/*
 * Inflates view_news_item into a NewsItemCell and binds its three views through
 * AndroidAnnotations' view-change notifier. Each constructor registers this cell with its own
 * notifier. onFinishInflate inflates the layout once and then fires the notifier, so onViewChanged
 * fills the fields. The build factories run that same step for cells created in code.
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

public final class NewsItemCell_
				extends NewsItemCell
				implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Guards against inflating the layout twice when onFinishInflate runs more than once.
	 */
	private boolean alreadyInflated_ = false;

	public NewsItemCell_(Context context) {
		super(context);
		init_();
	}

	public NewsItemCell_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public NewsItemCell_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	/**
	 * A view made in code gets no onFinishInflate from a layout inflater, so build calls it
	 * itself; without that call the fields stay null.
	 */
	public static NewsItemCell build(Context context) {
		NewsItemCell_ instance = new NewsItemCell_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The first call inflates the layout into this cell and binds the fields, whether it comes
		// from build or from an XML inflater. Later calls only reach the superclass.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_news_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The static current notifier is swapped for this cell's own one while the listener
		// registers, then restored. The registration therefore lands only on this cell's notifier,
		// and any notifier already active outside is left as it was.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

    @Override
    public <T extends View> T internalFindViewById(int resourceId) {
		// Unchecked cast: an id whose view has another type fails with ClassCastException where
		// the result is assigned, not here.
		return (T) findViewById(resourceId);
    }

	public static NewsItemCell build(Context context, AttributeSet attrs) {
		NewsItemCell_ instance = new NewsItemCell_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static NewsItemCell build(Context context, AttributeSet attrs, int defStyle) {
		NewsItemCell_ instance = new NewsItemCell_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The title uses the platform TextView and the content uses the app's own TextView widget,
		// matching the field types in NewsItemCell.
		mTxtTitle = (TextView) hasViews.internalFindViewById(R.id.txt_title);
		mTxtContent = (at.lanmelor.bipaapp.presentation.widgets.TextView) hasViews.internalFindViewById(R.id.txt_content);
		mImgImage = (ImageView) hasViews.internalFindViewById(R.id.img_image);
	}

}
