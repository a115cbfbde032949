/*
 * Opens the private preferences file measurement.prefs once, in the constructor, and binds the
 * cached app instance id to its key app_instance_id; consent is held only in memory.
 */
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

/** The client's settings: consent and values cached in its preferences. */
public class MeasurementSettings {
    public static final String PREFS = "measurement.prefs";
    private final ConsentState consentState = new ConsentState();
    public final CachedSetting cachedAppInstanceId;

    public MeasurementSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        cachedAppInstanceId = new CachedSetting(prefs, "app_instance_id");
    }

    public ConsentState consentState() {
        return consentState;
    }
}
