/*
 * Adds a numeric count label to a category row, alongside the inherited category label; mTxtCount
 * must be bound before setCount is used.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;

import at.lanmelor.bipaapp.presentation.widgets.TextView;

public class ShopCategoryParentCell extends ShopCategoryCell {

    /**
     * Left unassigned here; a subclass binds it from its inflated layout.
     */
    TextView mTxtCount;

    public ShopCategoryParentCell(Context context) {
        super(context);
    }

    public ShopCategoryParentCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopCategoryParentCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public void setCount(int count) {

        // Converts the number to its decimal text, so a count of 42 shows as "42".
        mTxtCount.setText(String.valueOf(count));
    }
}
