/*
 * A news list row with an HTML-formatted title, a text body and an image loaded from a URL by
 * Glide. The three view fields are bound by NewsItemCell_ once its layout is inflated, so the
 * setters work only after that.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.percentlayout.widget.PercentFrameLayout;

import at.lanmelor.bipaapp.presentation.widgets.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class NewsItemCell extends PercentFrameLayout {
    android.widget.TextView mTxtTitle;
    TextView mTxtContent;
    ImageView mImgImage;

    public NewsItemCell(Context context) {
        super(context);
    }

    public NewsItemCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsItemCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Html.fromHtml parses the title, so markup in it is rendered and entities are decoded instead
     * of being shown as raw text.
     */
    public void setTitle(String title){
        mTxtTitle.setText(Html.fromHtml(title));
    }

    public void setContent(String content){
        mTxtContent.setAutoMaxLines(true);
        mTxtContent.setText(content);
    }

    /**
     * While a load runs, the image is INVISIBLE, so it keeps its layout space. It becomes VISIBLE
     * when the picture arrives and GONE if loading fails.
     */
    public void setImageUrl(String url){
        if (url != null) {
            mImgImage.setVisibility(View.INVISIBLE);
            Glide.with(this)
                    .load(url)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mImgImage.setVisibility(View.VISIBLE);
                            // Returning false lets Glide go on and put the drawable into
                            // mImgImage, as it would without a listener.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mImgImage.setVisibility(View.GONE);
                            // Returning false leaves Glide's own failure handling in place; this
                            // callback only hides the image.
                            return false;
                        }
                    })
                    .into(mImgImage);
        } else {
            // A load still pending for the cell's earlier item must not show its picture here.
            Glide.with(this).clear(mImgImage);
            mImgImage.setVisibility(View.GONE);
        }
    }
}
