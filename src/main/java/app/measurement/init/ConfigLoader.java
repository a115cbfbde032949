/*
 * Opens the config preferences file in init and marks itself started; clear empties that file
 * asynchronously and needs init first, because config is null before it.
 */
package app.measurement.init;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigLoader extends ServiceComponent {
    public SharedPreferences config;

    public ConfigLoader(MeasurementContext service) {
        super(service);
    }

    public void init() {
        config = getContext().getSharedPreferences("com.google.android.gms.measurement.config", Context.MODE_PRIVATE);
        start();
    }

    public void clear() {
        config.edit().clear().apply();
    }
}
