/*
 * A message row with a title, a text, an optional extra image, an "open" area and a dismiss
 * control. The row as a whole takes the open listener, and the dismiss area takes its own
 * listener. The view fields are bound by NewsMessageCell_ after inflation, so the setters work
 * only after that.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NewsMessageCell extends FrameLayout {
    TextView mTxtMessage;
    TextView mTxtTitle;

    View mOpenFrame;
    View mOpenArea;
    View mImgDismiss;
    ImageView mAdditionalImg;
    View mAreaDismiss;

    public NewsMessageCell(Context context) {
        super(context);
    }

    public NewsMessageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsMessageCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title){
        mTxtTitle.setText(title);
    }

    public void setMessage(String message){
        mTxtMessage.setText(message);
    }

    /**
     * Hides the open frame, and also disables the open area so it no longer acts on touches.
     */
    public void setItemOpenable(boolean value) {
        mOpenFrame.setVisibility(value ? View.VISIBLE : View.GONE);
        mOpenArea.setEnabled(value);
    }

    public void hideAdditionalImg() {
        // The -1 resource is never used, because setAdditionalImage only reads resourceId when
        // visible is true.
        setAdditionalImage(false, -1, false);
    }

    /**
     * Hiding the image leaves the dismiss image's visibility unchanged. Both this method and
     * setDismissable write mImgDismiss, so whichever runs last decides whether it shows.
     */
    public void setAdditionalImage(boolean visible, int resourceId, boolean hasDismissButton) {
        if (visible) {
            mAdditionalImg.setVisibility(View.VISIBLE);
            mAdditionalImg.setImageResource(resourceId);
            mImgDismiss.setVisibility(hasDismissButton ? View.VISIBLE : View.GONE);
        } else {
            mAdditionalImg.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the whole dismiss control on or off. When disabled, the area ignores taps even if
     * setDismissListener later makes it clickable again, because a disabled view does not fire
     * click listeners.
     */
    public void setDismissable(boolean dismissable) {
        mImgDismiss.setVisibility(dismissable ? View.VISIBLE : View.GONE);
        mAreaDismiss.setVisibility(dismissable ? View.VISIBLE : View.GONE);
        mAreaDismiss.setClickable(dismissable);
        mAreaDismiss.setEnabled(dismissable);
    }

    public void setOpenListener(OnClickListener listener) {
        // setOnClickListener always makes the view clickable, so the flag is set after it: with a
        // null listener the cell is made non-clickable.
        setOnClickListener(listener);
        setClickable(listener != null);
    }

    public void setDismissListener(OnClickListener listener) {
        // Only the dismiss area gets this listener; taps on the rest of the row go to the open
        // listener.
        mAreaDismiss.setOnClickListener(listener);
    }
}
