/*
 * Long view of one preference key: get returns 0 when the key is absent, and set writes
 * asynchronously through apply.
 */
package app.measurement.init;

import android.content.SharedPreferences;

public final class FirstOpenTracker {
    final SharedPreferences prefs;
    final String key;

    public FirstOpenTracker(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public long get() {
        return prefs.getLong(key, 0L);
    }

    public void set(long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
