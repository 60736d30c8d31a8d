/*
 * Header view for the suggestion list that shows the search term and the number of found products,
 * each formatted into a string resource. The two text views are bound by AutoSuggestListHeader_
 * and must be bound before either setter runs.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;

public class AutoSuggestListHeader extends FrameLayout {

    TextView mTxtSearchTerm;

    TextView mTxtFoundProducts;

    public AutoSuggestListHeader(Context context) {
        super(context);
    }

    public AutoSuggestListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSuggestListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSearchTerm(String searchTerm) {
        mTxtSearchTerm.setText(getContext().getString(R.string.shop_search_show_all, searchTerm));
    }

    public void setFoundProductCount(int count) {
        // The count is passed as a format argument, so the resource string decides how the number
        // appears.
        mTxtFoundProducts.setText(getContext().getString(R.string.shop_search_x_products_found, count));
    }
}
