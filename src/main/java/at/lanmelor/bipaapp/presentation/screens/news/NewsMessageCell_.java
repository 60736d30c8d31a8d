/*
 * Inflates view_message_item into a NewsMessageCell and binds its seven views. Each constructor
 * registers the cell with its own OnViewChangedNotifier. The first onFinishInflate inflates the
 * layout and fires that notifier, which calls onViewChanged to fill the fields. The build methods
 * call onFinishInflate themselves for cells built in code.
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

public final class NewsMessageCell_
				extends NewsMessageCell
				implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	/**
	 * Set on the first onFinishInflate so the layout is inflated only once per cell.
	 */
	private boolean alreadyInflated_ = false;

	public NewsMessageCell_(Context context) {
		super(context);
		init_();
	}

	public NewsMessageCell_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public NewsMessageCell_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	/**
	 * Code-built views get no onFinishInflate from an inflater, so it is called here; without it
	 * every view field in NewsMessageCell would stay null.
	 */
	public static NewsMessageCell build(Context context) {
		NewsMessageCell_ instance = new NewsMessageCell_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// Inflation and binding happen only on the first call; every call still reaches the
		// superclass's onFinishInflate.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_message_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// The shared current notifier is replaced by this cell's one just for the registration and
		// then put back. This binds the listener to this cell alone and leaves an outer notifier
		// untouched.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

    @Override
    public <T extends View> T internalFindViewById(int resourceId) {
		// The generic return is an unchecked cast, so a view of the wrong type fails with
		// ClassCastException at the assignment in onViewChanged.
		return (T) findViewById(resourceId);
    }

	public static NewsMessageCell build(Context context, AttributeSet attrs) {
		NewsMessageCell_ instance = new NewsMessageCell_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static NewsMessageCell build(Context context, AttributeSet attrs, int defStyle) {
		NewsMessageCell_ instance = new NewsMessageCell_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The open frame, open area, dismiss image and dismiss area are kept as plain View, so
		// only visibility, enabled state and click settings are used on them.
		mTxtMessage = (TextView) hasViews.internalFindViewById(R.id.txt_message);
		mTxtTitle = (TextView) hasViews.internalFindViewById(R.id.txt_title);
		mOpenFrame = hasViews.internalFindViewById(R.id.frame_open);
		mOpenArea = hasViews.internalFindViewById(R.id.area_open);
		mImgDismiss = hasViews.internalFindViewById(R.id.img_dismiss);
		mAdditionalImg = (ImageView) hasViews.internalFindViewById(R.id.img_message_additional_img);
		mAreaDismiss = hasViews.internalFindViewById(R.id.area_dismiss);
	}

}
