// Stand-in for the measurement session tracker that the event dispatcher hands out.
package androidx.camera.core.impl;

import app.measurement.init.AppLogger;
import app.measurement.init.MeasurementContext;
import app.measurement.init.PreferenceStore;

public class K_2 {
    final MeasurementContext context;

    public K_2(MeasurementContext context) {
        this.context = context;
    }

    public PreferenceStore j() {
        return context.preferenceStore;
    }

    public AppLogger zzj() {
        return context.logger;
    }

    public Object zzb() {
        return context.clock;
    }

    /** Starts a session (id: start time in seconds) unless the last one is still active. */
    public void start() {
        long now = context.clock.currentTimeMillis();
        if (j().isSessionExpired(now)) {
            j().lastSessionId.set(now / 1000);
        }
        j().lastActivity.set(now);
    }
}
