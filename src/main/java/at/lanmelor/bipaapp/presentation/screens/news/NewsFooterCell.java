/*
 * FrameLayout that shows one HTML-formatted text from view_footer_item; its text view is bound by
 * a subclass after inflation.
 */
package at.lanmelor.bipaapp.presentation.screens.news;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import at.lanmelor.bipaapp.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_footer_item)
public class NewsFooterCell extends FrameLayout {

    @ViewById(R.id.txt_content)
    TextView mTxtContent;

    public NewsFooterCell(Context context) {
        super(context);
    }

    public NewsFooterCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsFooterCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only works once mTxtContent is bound after inflation. Tags are rendered, so "<b>New</b>"
     * shows "New" in bold.
     */
    public void setContent(String content) {
        mTxtContent.setText(Html.fromHtml(content));
    }
}
