/*
 * Shows one voucher as a list cell: a header, a validity line, an optional badge, an optional coin
 * count and a teaser image loaded from a URL with Glide. The view fields stay null until
 * VoucherItemCell_ inflates voucher_overview_cell and assigns them in onViewChanged, so the
 * setters may only be called on a cell obtained through VoucherItemCell_.build. The optional parts
 * are hidden with GONE when their value is absent, so a reused cell does not show them from its
 * previous voucher.
 */
package at.lanmelor.bipaapp.presentation.screens.voucher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class VoucherItemCell extends LinearLayout {

    /**
     * Bound to views of voucher_overview_cell by VoucherItemCell_.onViewChanged, like the other
     * view fields, and null before that.
     */
    TextView mTxtHeader;
    TextView mTxtValidUntil;

    ImageView mTeaserImage;

    TextView mTxtBadge;

    TextView mTxtCoins;

    public VoucherItemCell(Context context) {
        super(context);
    }

    public void setHeader(String header) {
        mTxtHeader.setText(header);
    }

    public void setValidUntil(String validUntil) {
        mTxtValidUntil.setText(validUntil);
    }

    public void setBadge(String text) {
        mTxtBadge.setText(text);
        // Empty or null text hides the badge entirely so it leaves no gap, as for a voucher that
        // is neither manual nor new.
        mTxtBadge.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
    }

    public void setImageUrl(String image) {
        if (image != null) {
            // keep the space reserved until the image has loaded
            mTeaserImage.setVisibility(INVISIBLE);

            // The request follows this view's lifecycle; the listener shows the image once it is
            // ready or removes it with GONE on failure, and both callbacks return false so Glide
            // still delivers the result to mTeaserImage itself.
            Glide.with(this)
                    .load(image)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mTeaserImage.setVisibility(GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mTeaserImage.setVisibility(VISIBLE);
                            return false;
                        }
                    })
                    .into(mTeaserImage);
        } else {
            // Without a URL the image is hidden and takes no space; a load still pending for the
            // cell's earlier voucher is dropped.
            Glide.with(this).clear(mTeaserImage);
            mTeaserImage.setVisibility(GONE);
        }
    }

    public void setCoins(Integer coins) {
        if (coins != null) {
            // The count is the format argument of the voucher_coins string, so 50 coins are
            // formatted by that resource; a null count hides the label instead of leaving stale
            // text.
            mTxtCoins.setText(getContext().getString(R.string.voucher_coins, coins));
            mTxtCoins.setVisibility(VISIBLE);
        } else {
            mTxtCoins.setVisibility(GONE);
        }
    }
}
