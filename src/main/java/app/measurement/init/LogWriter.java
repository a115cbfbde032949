/*
 * Formats a message with its arguments and writes it under the "FA" tag at one fixed priority.
 */
package app.measurement.init;

import android.util.Log;

/** Writes "message: arg1, arg2" at one log priority. */
public final class LogWriter {
    final int priority;

    LogWriter(int priority) {
        this.priority = priority;
    }

    public void log(String message, Object... args) {
        StringBuilder text = new StringBuilder(message);
        // With no arguments only the message is written, without a colon.
        for (int i = 0; i < args.length; i++) {
            text.append(i == 0 ? ": " : ", ").append(args[i]);
        }
        Log.println(priority, "FA", text.toString());
    }
}
