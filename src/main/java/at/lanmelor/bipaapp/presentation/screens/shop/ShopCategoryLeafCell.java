/*
 * A category cell subtype that adds nothing of its own; each of its three constructors passes the
 * context, attribute set and style attribute straight to ShopCategoryCell.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;

public class ShopCategoryLeafCell extends ShopCategoryCell {
    public ShopCategoryLeafCell(Context context) {
        super(context);
    }

    public ShopCategoryLeafCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopCategoryLeafCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
