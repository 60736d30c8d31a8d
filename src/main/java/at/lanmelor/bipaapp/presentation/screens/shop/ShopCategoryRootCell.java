/*
 * Adds a rotating indicator image to a category row, alongside the inherited category label;
 * setExpanded turns the indicator to show whether the row is open.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShopCategoryRootCell extends ShopCategoryCell {

    ImageView mImgIndicator;

    private boolean mExpanded;

    public ShopCategoryRootCell(Context context) {
        super(context);
    }

    public ShopCategoryRootCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopCategoryRootCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpanded(boolean expanded) {

        // The indicator rotates to 90 degrees when expanded and to 270 degrees when collapsed.
        // mImgIndicator must already be bound.
        mImgIndicator.setRotation(expanded ? 90 : 270);
    }
}
