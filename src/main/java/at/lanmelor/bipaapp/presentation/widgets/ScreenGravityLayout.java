/*
 * A FrameLayout that, after the normal layout pass, moves each horizontally centered child so it
 * is centered on the display width rather than within this layout. The child is clamped to stay
 * inside this layout's padding and its own margins. Vertical positions, and children with other
 * horizontal gravities, keep FrameLayout's placement. An optional relative view changes the
 * reference point, so offsets are measured from that view's window position.
 */
package at.lanmelor.bipaapp.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class ScreenGravityLayout extends FrameLayout {

    private View mRelativeView;

    public ScreenGravityLayout(Context context) {
        super(context);
    }

    public ScreenGravityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenGravityLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View getRelativeView() {
        return mRelativeView;
    }

    public void setRelativeView(View view) {
        this.mRelativeView = view;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int count = getChildCount();

        final int parentLeft = getPaddingLeft();
        final int parentRight = right - left - getPaddingRight();

        // The window position of this layout, or its offset from the relative view when one is
        // set; only the x part is used below.
        int offsetPosition[] = {0, 0};
        getLocationInWindow(offsetPosition);

        if (mRelativeView != null) {
            int relativeViewPosition[] = {0, 0};
            mRelativeView.getLocationInWindow(relativeViewPosition);
            for (int i = 0; i < offsetPosition.length; ++i) {
                offsetPosition[i] -= relativeViewPosition[i];
            }
        }

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                final int width = child.getMeasuredWidth();
                int childLeft = child.getLeft();

                int gravity = lp.gravity;
                // Children without gravity are treated as centered, so they are also aligned to
                // the screen.
                if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                    gravity = Gravity.CENTER;
                }

                // Only horizontally centered children are positioned relative to the screen
                switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                    case Gravity.CENTER_HORIZONTAL:
                        final int minLeft = parentLeft + lp.leftMargin;
                        final int maxLeft = parentRight - width - lp.rightMargin;
                        // Example: display width 1080, child width 200, layout at window x 100, no
                        // margins: (1080 - 200) / 2 - 100 = 340 in local coordinates, then clamped
                        // between minLeft and maxLeft.
                        childLeft = Math.min(Math.max((screenWidth - width) / 2 + lp.leftMargin - lp.rightMargin - offsetPosition[0], minLeft), maxLeft);
                        break;
                }

                child.layout(childLeft, child.getTop(), childLeft + width, child.getBottom());
            }
        }

    }

}
