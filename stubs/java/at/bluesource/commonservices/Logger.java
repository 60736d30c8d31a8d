// Stand-in for at.bluesource.commonservices.Logger (the library is not served), written from this
// app's callers: an ILogger over android.util.Log that drops messages below the level set with
// setLogLevel (android.util.Log priorities, e.g. Log.ERROR).
package at.bluesource.commonservices;

import android.util.Log;

public class Logger implements ILogger {

    private int mLogLevel = Log.VERBOSE;

    public void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    private void log(int priority, String tag, String msg, Throwable tr) {
        if (priority >= mLogLevel) {
            Log.println(priority, tag, tr == null ? String.valueOf(msg) : msg + '\n' + Log.getStackTraceString(tr));
        }
    }

    @Override
    public void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        log(Log.DEBUG, tag, msg, tr);
    }

    @Override
    public void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        log(Log.INFO, tag, msg, tr);
    }

    @Override
    public void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        log(Log.WARN, tag, msg, tr);
    }

    @Override
    public void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }
}
