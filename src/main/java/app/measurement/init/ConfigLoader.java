package app.measurement.init;

import android.content.SharedPreferences;

public final class ConfigLoader extends ServiceComponent {
    public SharedPreferences config;

    public ConfigLoader(MeasurementContext service) {
        super(service);
    }

    public void init() {
        config = getContext().getSharedPreferences("com.google.android.gms.measurement.config", 0);
        start();
    }

    public void clear() {
        config.edit().clear().apply();
    }
}
