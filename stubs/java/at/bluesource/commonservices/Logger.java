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

    private boolean enabled(int priority) {
        return priority >= mLogLevel;
    }

    @Override
    public void d(String tag, String msg) {
        if (enabled(Log.DEBUG)) Log.d(tag, String.valueOf(msg));
    }

    @Override
    public void d(String tag, String msg, Throwable tr) {
        if (enabled(Log.DEBUG)) Log.d(tag, String.valueOf(msg), tr);
    }

    @Override
    public void i(String tag, String msg) {
        if (enabled(Log.INFO)) Log.i(tag, String.valueOf(msg));
    }

    @Override
    public void i(String tag, String msg, Throwable tr) {
        if (enabled(Log.INFO)) Log.i(tag, String.valueOf(msg), tr);
    }

    @Override
    public void w(String tag, String msg) {
        if (enabled(Log.WARN)) Log.w(tag, String.valueOf(msg));
    }

    @Override
    public void w(String tag, String msg, Throwable tr) {
        if (enabled(Log.WARN)) Log.w(tag, String.valueOf(msg), tr);
    }

    @Override
    public void e(String tag, String msg) {
        if (enabled(Log.ERROR)) Log.e(tag, String.valueOf(msg));
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        if (enabled(Log.ERROR)) Log.e(tag, String.valueOf(msg), tr);
    }
}
