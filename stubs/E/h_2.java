// Stand-in for a camera library checks and logging helper.
package E;

import android.util.Log;

public final class h_2 {

    public static Object i(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void j(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void t(String tag, String message) {
        Log.w(tag, message);
    }
}
