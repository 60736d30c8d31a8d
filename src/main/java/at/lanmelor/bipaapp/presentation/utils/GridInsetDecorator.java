package at.lanmelor.bipaapp.presentation.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import at.lanmelor.bipaapp.R;

/**
 * Puts half of default_grid_single around every item, so neighbouring items are one
 * default_grid_single apart and half of it from the list's edges.
 */
public class GridInsetDecorator extends RecyclerView.ItemDecoration {

    private final int mInset;

    public GridInsetDecorator(Context context) {
        mInset = context.getResources().getDimensionPixelSize(R.dimen.default_grid_single) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mInset, mInset, mInset, mInset);
    }
}
