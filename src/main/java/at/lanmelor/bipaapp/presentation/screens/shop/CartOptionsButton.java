/*
 * Cart button whose badge shows the item count. mTxtBadge is bound from view_cart_button by
 * CartOptionsButton_.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import at.lanmelor.bipaapp.presentation.widgets.TextView;

public class CartOptionsButton extends FrameLayout {

    TextView mTxtBadge;

    public CartOptionsButton(Context context) {
        super(context);
    }

    public CartOptionsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartOptionsButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBadgeCount(int itemCount) {
        // The badge is hidden for zero or negative counts, and the text is clamped to 0..99: 150
        // shows 99, 7 shows 7.
        mTxtBadge.setVisibility(itemCount > 0 ? VISIBLE : GONE);
        int count = Math.max(0, Math.min(99, itemCount));
        mTxtBadge.setText(String.valueOf(count));
    }
}
