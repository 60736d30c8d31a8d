/*
 * Row view for a suggestion list that shows a name and an image loaded from a URL. Its two child
 * views are bound by the AutoSuggestCell_ subclass, so both setters work only after that subclass
 * has inflated its layout.
 */
package at.lanmelor.bipaapp.presentation.screens.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class AutoSuggestCell extends FrameLayout {

    TextView mTxtName;

    ImageView mImgImage;

    public AutoSuggestCell(Context context) {
        super(context);
    }

    public AutoSuggestCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSuggestCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        mTxtName.setText(text);
    }

    public void setImage(String imageUrl) {
        // Glide loads the URL asynchronously and sets the result on mImgImage when it arrives.
        Glide.with(this).load(imageUrl).into(mImgImage);
    }
}
