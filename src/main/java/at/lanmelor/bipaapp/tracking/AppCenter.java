package at.lanmelor.bipaapp.tracking;

import androidx.appcompat.app.AppCompatActivity;

import at.bluesource.commonservices.ILogger;

import javax.inject.Inject;

/**
 * Injected into every BaseActivity; it holds its activity and logger and does nothing else.
 */
public class AppCenter {

    private AppCompatActivity mContext;
    private ILogger mLogger;

    @Inject
    public AppCenter(AppCompatActivity mContext, ILogger mLogger) {
        this.mContext = mContext;
        this.mLogger = mLogger;
    }
}
