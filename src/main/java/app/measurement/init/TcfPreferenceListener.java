/*
 * Listens for SharedPreferences changes and runs the dispatcher's TCF callback whenever a key
 * starting with IABTCF_ changes. The dispatcher field must be set before such a change arrives.
 */
package app.measurement.init;

import android.content.SharedPreferences;

public final class TcfPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public EventDispatcher dispatcher;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // A null key, which Android sends when the preferences are cleared, is skipped.
        if (key != null && key.startsWith("IABTCF_")) {
            dispatcher.tcfCallback.run();
        }
    }
}
