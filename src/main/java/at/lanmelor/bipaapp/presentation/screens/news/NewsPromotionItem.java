/*
 * A single promotion page: Glide loads its image from a URL, and a call-to-action text is shown in
 * an area that is hidden when the text is empty. Its view fields must be bound before the setters
 * run.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class NewsPromotionItem extends FrameLayout {
    ImageView mImgImage;
    TextView mTxtCta;
    View mViewCtaArea;

    public NewsPromotionItem(Context context) {
        super(context);
    }

    public NewsPromotionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsPromotionItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String imageUrl) {
        Glide.with(this)
                .load(imageUrl)
                .into(mImgImage);
    }

    public void setCtaText(String cta) {
        mTxtCta.setText(cta);
        // TextUtils.isEmpty treats both null and "" as empty, so in either case the whole
        // call-to-action area is hidden.
        mViewCtaArea.setVisibility(TextUtils.isEmpty(cta) ? View.GONE : View.VISIBLE);
    }
}
