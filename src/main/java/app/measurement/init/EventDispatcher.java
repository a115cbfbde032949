/*
 * Applies consent, user property, enablement and trigger changes on the worker thread, storing
 * them through PreferenceStore and, for consent, queuing a send through ScreenTracker until
 * connected. Its state sits in plain public fields with no locking.
 */
package app.measurement.init;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.Map;

/** Applies consent, user properties, measurement enabled and triggers; holds the event interceptor. */
public final class EventDispatcher extends ServiceComponent {
    public Interceptor interceptor;
    public TcfPreferenceListener tcfListener;
    public DispatcherCallback tcfCallback;
    public Bundle tcfData;
    public ConsentSettings consent;
    public String currentId;
    public boolean collecting;
    public final privacy.ConsentObserver consentObserver;
    /**
     * getPendingTriggers returns this live deque, not a copy, so processTriggers drains whatever
     * callers add.
     */
    final ArrayDeque<TriggerRecord> pendingTriggers = new ArrayDeque<>();

    public EventDispatcher(MeasurementContext service) {
        super(service);
        consentObserver = new privacy.ConsentObserver(service);
    }

    public void applyConsent(ConsentSettings settings, long time, boolean notifyService) {
        assertRunning();
        PreferenceStore prefs = getPreferenceStore();
        // A proposed source above the stored one is dropped, e.g. 10 against a stored -10; this
        // throws if the preferences are not started.
        if (!prefs.canApplyConsent(settings.source)) {
            getLogger().info.log("Lower precedence consent source ignored, proposed source", settings.source);
            return;
        }
        // Stored before queuing, because the update task reads consent_settings back when it runs.
        prefs.setConsent(settings, time);
        if (notifyService) {
            getScreenTracker().runWhenConnected(new ConsentUpdateTask(getScreenTracker(), 2));
        }
    }

    public void setInitialConsent(ConsentSettings settings) {
        consent = settings;
    }

    /** StartupTask type 8 stores the consent and always tells the service. */
    public void applyDmaConsent(ConsentParser update, boolean notifyService) {
        new StartupTask(update, this, 8).run();
    }

    public void setUserProperty(String origin, String name, String value, boolean fromApp) {
        getLogger().verbose.log("Setting user property", origin, name, value);
        // Only allow_personalized_ads is persisted; any other name is just logged.
        if ("allow_personalized_ads".equals(name)) {
            getPreferenceStore().adsPersonalization.setValue(value);
        }
    }

    public void updateTcfData() {
        assertRunning();
        Bundle data = new Bundle();
        // Copies only keys starting with "IABTCF_" from the default preferences file, each value
        // as text (an int 1 becomes "1"); tcfData is replaced whole, so removed keys vanish.
        for (Map.Entry<String, ?> entry : getPreferenceStore().getDefaultPreferences().getAll().entrySet()) {
            if (entry.getKey().startsWith("IABTCF_")) {
                data.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        tcfData = data;
    }

    public void applyStoredId(String id) {
        currentId = id;
    }

    public void startCollection() {
        assertRunning();
        collecting = true;
    }

    public androidx.camera.core.impl.K_2 getSessionTracker() {
        return service.consentHandler.tracker;
    }

    public void setMeasurementEnabled(Boolean enabled, boolean persist) {
        assertRunning();
        if (persist) {
            // A null value removes the key, so isEnabled falls back to the manifest.
            SharedPreferences.Editor editor = getPreferenceStore().getPreferences().edit();
            (enabled == null ? editor.remove("measurement_enabled") : editor.putBoolean("measurement_enabled", enabled)).apply();
        }
        // Recomputed from isEnabled, which reads the stored key and the manifest, not the
        // argument.
        collecting = service.isEnabled();
    }

    public ArrayDeque<TriggerRecord> getPendingTriggers() {
        return pendingTriggers;
    }

    public void processTriggers() {
        SharedPreferences.Editor editor = getPreferenceStore().getPreferences().edit();
        // poll returns null once the deque is empty, ending the loop; a later record with the same
        // id overwrites an earlier one, and one apply writes them all.
        for (TriggerRecord record; (record = pendingTriggers.poll()) != null; ) {
            editor.putLong("trigger_timestamp_" + record.id, record.timestamp);
        }
        editor.apply();
    }
}
