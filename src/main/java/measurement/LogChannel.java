/*
 * Writes to Android's Log at one fixed priority under the tag FA; the two helpers format their
 * text as "message: arg" or "message: arg1, arg2" before writing it.
 */
package measurement;

import android.util.Log;

/** One level of the measurement log. */
public class LogChannel {
    public static final String TAG = "FA";
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, TAG, message);
    }

    public void logArg(String message, Object arg) {
        log(message + ": " + arg);
    }

    public void logArgs(String message, Object arg1, Object arg2) {
        log(message + ": " + arg1 + ", " + arg2);
    }
}
