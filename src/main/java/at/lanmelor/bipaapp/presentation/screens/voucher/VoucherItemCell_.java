/*
 * Builds the usable voucher cell: it inflates voucher_overview_cell into the cell and then binds
 * the five view fields of VoucherItemCell through an OnViewChangedNotifier. The constructor
 * registers this cell as a listener on its own notifier, build calls onFinishInflate to inflate
 * and fire that notifier, and onViewChanged then looks up each view by id. The bare constructor
 * does not inflate, so cells must come from build or from a path that calls onFinishInflate.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoucherItemCell_
    extends VoucherItemCell
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice, since onFinishInflate can be reached both from
     * build and from inflation of the cell by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VoucherItemCell_(Context context) {
        super(context);
        init_();
    }

    public static VoucherItemCell build(Context context) {
        VoucherItemCell_ instance = new VoucherItemCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.voucher_overview_cell, this);
            // Fires only after inflate has added the children, so the id lookups in onViewChanged
            // find them.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The cell's own notifier is swapped in only for the registration so the listener lands on
        // onViewChangedNotifier_; restoring the previous notifier leaves the shared static state
        // as the caller had it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup for an id missing from the layout returns null and leaves that field null.
        mTxtHeader = ((TextView) hasViews.internalFindViewById(R.id.voucher_overview_cell_header));
        mTxtValidUntil = ((TextView) hasViews.internalFindViewById(R.id.voucher_overview_cell_valid_text));
        mTeaserImage = ((ImageView) hasViews.internalFindViewById(R.id.voucher_overview_teaser_img));
        mTxtBadge = ((TextView) hasViews.internalFindViewById(R.id.txt_badge));
        mTxtCoins = ((TextView) hasViews.internalFindViewById(R.id.voucher_overview_cell_coins));
    }

}
