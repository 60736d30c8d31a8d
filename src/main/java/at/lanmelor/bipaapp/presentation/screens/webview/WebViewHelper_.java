/*
 * Creates a WebViewHelper bound to a Context: each getInstance_ call makes a new object, and init_
 * copies the stored context into the inherited mContext. rebind lets a caller swap that context
 * later.
 */
package at.lanmelor.bipaapp.presentation.screens.webview;

import android.content.Context;

public final class WebViewHelper_
    extends WebViewHelper
{

    private Context context;
    private Object rootFragment;

    private WebViewHelper_(Context context) {
        this.context = context;
        init_();
    }

    private WebViewHelper_(Context context, Object rootFragment) {
        this.context = context;
        this.rootFragment = rootFragment;
        init_();
    }

    public static WebViewHelper_ getInstance_(Context context) {
        return new WebViewHelper_(context);
    }

    public static WebViewHelper_ getInstance_(Context context, Object rootFragment) {
        return new WebViewHelper_(context, rootFragment);
    }

    private void init_() {
        mContext = context;
    }

    /**
     * Replaces the context and copies it into mContext again, so later calls resolve resources and
     * build intents with the new one.
     */
    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
