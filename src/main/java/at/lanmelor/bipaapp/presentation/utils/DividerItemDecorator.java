/*
 * getItemOffsets reserves getSize pixels at the bottom or right of each item, and onDraw paints
 * the divider into exactly that gap for each attached child, so both must use the same size and
 * orientation test. Any orientation value other than VERTICAL is treated as horizontal.
 */
package at.lanmelor.bipaapp.presentation.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider after every item: below it for RecyclerView.VERTICAL lists, to its right for
 * HORIZONTAL ones. A divider without an intrinsic size (such as a ColorDrawable) is 1 dp thick.
 * Nothing is drawn until setDivider is called.
 */
public class DividerItemDecorator extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDefaultSize;
    private Drawable mDivider;

    public DividerItemDecorator(Context context, int orientation) {
        mOrientation = orientation;
        // Pixels for 1 dp, rounded and at least 1: density 2.75 gives 3, and density 0.4 rounds to
        // 0 and is raised to 1.
        mDefaultSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    public void setDivider(Drawable divider) {
        mDivider = divider;
    }

    private int getSize() {
        // Needs mDivider set; both callers check it first. A ColorDrawable reports -1 here, so the
        // default size is used.
        int size = mOrientation == RecyclerView.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return size > 0 ? size : mDefaultSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without a divider no space is reserved, so items sit flush.
        if (mDivider == null) {
            outRect.setEmpty();
        } else if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, getSize());
        } else {
            outRect.set(0, 0, getSize(), 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int size = getSize();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == RecyclerView.VERTICAL) {
                // Placed below the item's margin and shifted by its translation so the divider
                // follows animated items: bottom 200, bottomMargin 8, translationY 0 and size 3
                // give bounds from 208 to 211.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(child.getLeft(), top, child.getRight(), top + size);
            } else {
                // Same placement to the right: child right edge plus rightMargin plus rounded
                // translationX.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, child.getTop(), left + size, child.getBottom());
            }
            mDivider.draw(canvas);
        }
    }
}
