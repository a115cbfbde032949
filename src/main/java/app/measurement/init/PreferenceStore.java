/*
 * Owns the measurement preferences file: initialize opens it and builds one typed view per key,
 * and the getters read consent, trigger timestamps and session age from it on the worker thread.
 */
package app.measurement.init;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** The app's measurement preferences, with typed views on single keys once initialized. */
public final class PreferenceStore extends ServiceComponent {
    public SharedPreferences preferences;
    public FirstOpenTracker firstOpen;
    public FirstOpenTracker lastSessionId;
    public FirstOpenTracker lastActivity;
    public StringPref storedId;
    public StringPref featureRollouts;
    public StringPref pendingConsent;
    public StringPref adsPersonalization;
    public StringPref storedParameters;
    public final AtomicBoolean startupFlag = new AtomicBoolean();

    public PreferenceStore(MeasurementContext service) {
        super(service);
    }

    /**
     * Does not call start; getPreferences throws "Not initialized" until start has run, and the
     * typed views stay null until this runs.
     */
    public void initialize() {
        SharedPreferences p = getContext().getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        preferences = p;
        firstOpen = new FirstOpenTracker(p, "first_open_time");
        lastSessionId = new FirstOpenTracker(p, "last_session_id");
        lastActivity = new FirstOpenTracker(p, "last_activity_time");
        storedId = new StringPref(p, "previous_app_instance_id");
        featureRollouts = new StringPref(p, "feature_rollouts");
        pendingConsent = new StringPref(p, "pending_consent");
        adsPersonalization = new StringPref(p, "allow_personalized_ads");
        storedParameters = new StringPref(p, "default_event_parameters");
    }

    public SharedPreferences getPreferences() {
        assertRunning();
        ensureInitialized();
        return preferences;
    }

    public SharedPreferences getDefaultPreferences() {
        // Opens "<package>_preferences", the file the platform's default shared preferences use;
        // no worker-thread or start check applies here.
        return getContext().getSharedPreferences(getContext().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public ConsentSettings getConsentSettings() {
        String stored = getPreferences().getString("consent_settings", null);
        // With nothing stored, the source is 100 and both statuses are UNINITIALIZED.
        return ConsentSettings.fromString(ConsentSettings.sourceOf(stored), stored);
    }

    public boolean canApplyConsent(int source) {
        return ConsentSettings.hasPrecedence(source, getConsentSettings().source);
    }

    void setConsent(ConsentSettings consent, long time) {
        // Status and time go in one apply so they are written together.
        getPreferences().edit().putString("consent_settings", ConsentSettings.serialize(consent.source, consent.statuses))
                .putLong("consent_time", time).apply();
    }

    public void setDeferredCollection(boolean deferred) {
        getPreferences().edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    public SparseArray<Long> getTriggerTimestamps() {
        SparseArray<Long> timestamps = new SparseArray<>();
        for (Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
            if (entry.getKey().startsWith("trigger_timestamp_")) {
                // 18 is the length of "trigger_timestamp_", so "trigger_timestamp_5" maps to 5; a
                // non-numeric suffix throws NumberFormatException and a non-Long value
                // ClassCastException.
                timestamps.put(Integer.parseInt(entry.getKey().substring(18)), (Long) entry.getValue());
            }
        }
        return timestamps;
    }

    public boolean isSessionExpired(long now) {
        // 1800000 ms is 30 minutes; with no stored activity the last time is 0, so any now above
        // 1800000 counts as expired, and exactly 30 minutes does not.
        return now - lastActivity.get() > 1800000L;
    }
}
