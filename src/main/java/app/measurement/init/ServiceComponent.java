/*
 * Base for components: the constructor counts it in the context, start marks it started once, and
 * the getters hand out the context's shared objects.
 */
package app.measurement.init;

import android.content.Context;

public class ServiceComponent {
    public final MeasurementContext service;
    public boolean started;

    public ServiceComponent(MeasurementContext service) {
        this.service = service;
        // A plain int increment, unlike the atomic initCount.
        service.componentCount++;
    }

    public void start() {
        // A second start throws, so initCount counts each component once.
        if (started) {
            throw new IllegalStateException("Can't initialize twice");
        }
        service.initCount.incrementAndGet();
        started = true;
    }

    public void assertRunning() {
        service.executorGuard.assertRunning();
    }

    public void ensureInitialized() {
        if (!started) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public AppSettings getSettings() {
        // No null check, unlike MeasurementContext.getAppSettings; returns null before the field
        // is assigned.
        return service.appSettings;
    }

    public PreferenceStore getPreferenceStore() {
        return service.preferenceStore;
    }

    public ScreenTracker getScreenTracker() {
        return service.screenTracker;
    }

    public Context getContext() {
        return service.appContext;
    }

    public timing.TimeSource getClock() {
        return service.clock;
    }

    public AppLogger getLogger() {
        return service.logger;
    }
}
