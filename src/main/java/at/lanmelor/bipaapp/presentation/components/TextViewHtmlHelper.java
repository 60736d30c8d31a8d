/*
 * Removes the underline from links in a TextView. Each URLSpan is replaced with a subclass that
 * keeps the same URL and range but turns underlining off after the normal link styling is applied.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

public class TextViewHtmlHelper
{
    public static void stripUnderlinesFromUrls(TextView textView)
    {
        // Plain text has no spans to change, so it is left as it is.
        if(!(textView.getText() instanceof Spanned))
            return;

        // A copy is made so spans can be removed and added even if the current text is immutable;
        // the copy is set back on the view at the end.
        SpannableString spannable = new SpannableString(textView.getText());

        URLSpan[] urlSpans = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for (URLSpan span : urlSpans) {
            // Start and end are read before removal, because a removed span no longer reports its
            // range.
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);

            span = new URLSpanNoUnderline(span.getURL());

            spannable.setSpan(span, start, end, 0);
        }

        textView.setText(spannable);
    }

    private static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
