/*
 * Provides a shared base for category rows in the shop filter list, each a FrameLayout with a
 * category label. Subclasses must assign mTxtCategory before setCategory or setLevel is called.
 * setLevel indents the label in proportion to the row's depth.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import at.lanmelor.bipaapp.presentation.widgets.TextView;

public abstract class ShopCategoryCell extends FrameLayout {

    /**
     * Assigned by subclasses once their layout is bound. Until then it is null and both setters
     * would fail.
     */
    protected TextView mTxtCategory;

    public ShopCategoryCell(Context context) {
        super(context);
    }

    public ShopCategoryCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopCategoryCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCategory(CharSequence category) {

        mTxtCategory.setText(category);
    }

    public void setLevel(int level) {
        // Assumes the label's parent produces MarginLayoutParams. Other parameter types make this
        // cast fail.
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) mTxtCategory.getLayoutParams();
        // The margin grows linearly with depth, in pixels. For example, level 1 gives 122 and
        // level 2 gives 244.
        layoutParams.leftMargin = level * 122;
        mTxtCategory.setLayoutParams(layoutParams);
    }
}
