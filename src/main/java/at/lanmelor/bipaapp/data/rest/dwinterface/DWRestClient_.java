/*
 * Final subclass of DWRestClient whose factory methods each create a new instance and copy the
 * given Context into mContext through init_; rebind puts another Context in place the same way.
 */
package at.lanmelor.bipaapp.data.rest.dwinterface;

import android.content.Context;

public final class DWRestClient_
        extends DWRestClient {

    private Context context_;
    private Object rootFragment_;

    private DWRestClient_(Context context) {
        context_ = context;
        init_();
    }

    private DWRestClient_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Creates a new client on every call, so the root URL, credentials and cookie manager have to
     * be set on each instance.
     */
    public static DWRestClient_ getInstance_(Context context) {
        return new DWRestClient_(context);
    }

    public static DWRestClient_ getInstance_(Context context, Object rootFragment) {
        return new DWRestClient_(context, rootFragment);
    }

    private void init_() {
        mContext = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
