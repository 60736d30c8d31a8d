// Stand-in for at.bluesource.commonservices.ILogger (the library is not served), written from
// this app's callers: a tagged logger with debug, info, warning and error levels.
package at.bluesource.commonservices;

public interface ILogger {
    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable tr);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable tr);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}
