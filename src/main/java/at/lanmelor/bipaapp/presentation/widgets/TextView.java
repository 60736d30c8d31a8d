/*
 * An AppCompatTextView that applies a typeface through TypeFaceUtil from its XML attributes, and
 * again on each text appearance change. When enabled, it can also set its maximum lines to as many
 * as fit its laid-out height.
 */
package at.lanmelor.bipaapp.presentation.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;

import at.lanmelor.bipaapp.presentation.widgets.util.TypeFaceUtil;

public class TextView extends AppCompatTextView {

    private boolean mAutoMaxLines = false;
    private int mCalcMaxLines = 0;

    public TextView(Context context) {
        super(context);
    }

    public TextView(final Context context, final AttributeSet attrs) {
        // Passes the platform textViewStyle as the default style, so typeface parsing sees the
        // same defaults as a plain text view; the one-argument constructor skips that parsing.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            TypeFaceUtil.parseAttributes(this, attrs, defStyle);
        }
    }

    public void setAutoMaxLines(boolean autoMaxLines) {
        this.mAutoMaxLines = autoMaxLines;
    }

    @Override
    public void setTextAppearance(Context context, @StyleRes int resid) {
        super.setTextAppearance(context, resid);
        TypeFaceUtil.onTextAppearanceChanged(this, resid);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (mAutoMaxLines) {
            final int height = bottom - top;
            final Handler handler = new Handler();
            int maxLines;

            // With two or more lines, the line pitch is the gap between the tops of the lines at
            // index 1 and 2. For example, height 200 and tops 40 and 80 give (200 - 40) / 40 + 1 =
            // 5 lines.
            if (getLayout().getLineCount() > 1) {
                int fLine = 1;
                int sLine = 2;
                int fLineTop = getLayout().getLineTop(fLine);
                maxLines = ((height - fLineTop) / (getLayout().getLineTop(sLine) - fLineTop)) + 1;
            } else {
                maxLines = height / getLineHeight();
            }
            // The value is posted rather than set at once, because setMaxLines requests a new
            // layout; the cached count means the layout that follows posts nothing when the count
            // is unchanged.
            if (maxLines != mCalcMaxLines && maxLines > 0) {
                mCalcMaxLines = maxLines;
                final int calcMaxLines = maxLines;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setMaxLines(calcMaxLines);
                    }
                });
            }
        }
    }

}
