package at.lanmelor.bipaapp.presentation.components;

import android.content.Context;

import at.bluesource.commonservices.ILogger;

/**
 * Holds the context and logger ActivityModule gives it; nothing else uses it.
 */
public class AlertDialogHelper {

    Context mContext;
    ILogger mLogger;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setLogger(ILogger logger) {
        mLogger = logger;
    }
}
