package measurement;

import android.content.SharedPreferences;

/** A string kept in the measurement preferences; null removes it. */
public class CachedSetting {
    public final SharedPreferences prefs;
    public final String key;

    public CachedSetting(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    /**
     * Each call opens its own editor and applies at once; apply() updates memory now and writes to
     * disk later.
     */
    public void setValue(String value) {
        // A null value removes the key, so readers see it as absent rather than as an empty
        // string.
        if (value == null) prefs.edit().remove(key).apply();
        else prefs.edit().putString(key, value).apply();
    }
}
