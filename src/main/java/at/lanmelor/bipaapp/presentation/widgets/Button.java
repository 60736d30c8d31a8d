package at.lanmelor.bipaapp.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatButton;

import at.lanmelor.bipaapp.R;
import at.lanmelor.bipaapp.presentation.widgets.util.TypeFaceUtil;

/**
 * A button that takes its font from the fontName attribute, like widgets.TextView.
 */
public class Button extends AppCompatButton {

    public Button(Context context) {
        super(context);
    }

    public Button(final Context context, final AttributeSet attrs) {
        // Routes through the three-argument constructor so XML attributes reach TypeFaceUtil.
        this(context, attrs, R.attr.buttonStyle);
    }

    public Button(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Skipped in the layout editor preview.
        if (!isInEditMode()) {
            TypeFaceUtil.parseAttributes(this, attrs, defStyle);
        }
    }

    @Override
    public void setTextAppearance(Context context, @StyleRes int resid) {
        super.setTextAppearance(context, resid);
        TypeFaceUtil.onTextAppearanceChanged(this, resid);
    }
}
