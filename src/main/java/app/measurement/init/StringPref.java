/*
 * Keeps one string in SharedPreferences in place of StateGuard's in-memory value, through the same
 * getValue and setValue calls. getBundle reads the stored string as a URL query, so a value of
 * "a=1&b=2" gives a Bundle with a="1" and b="2".
 */
package app.measurement.init;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

/** A string preference under one key, behind the StateGuard value accessors (null removes it). */
public final class StringPref extends holders.StateGuard {
    final SharedPreferences prefs;
    final String key;

    StringPref(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    @Override
    public String getValue() {
        return prefs.getString(key, null);
    }

    @Override
    public void setValue(String value) {
        // apply() writes to disk in the background, but a later getValue already sees the new
        // value.
        prefs.edit().putString(key, value).apply();
    }

    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        if (getValue() == null) {
            return bundle;
        }
        // The "?" prefix turns the whole string into the query part of a uri. For a repeated name,
        // getQueryParameter keeps only the first value.
        Uri uri = Uri.parse("?" + getValue());
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
        return bundle;
    }
}
