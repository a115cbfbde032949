package measurement;

import android.content.Context;
import android.os.SystemClock;

/** The client side of the measurement service; service is null until bound. */
public class MeasurementServiceClient {
    /**
     * Volatile so that a service set on the binding thread is seen by other threads without a
     * lock.
     */
    public volatile RemoteMeasurementService service;
    public volatile long lastServiceUse;
    private final MeasurementSettings settings;
    private final MeasurementLog log = new MeasurementLog();
    private final AppIdentity identity = new AppIdentity();
    private final MeasurementUtils utils = new MeasurementUtils(log);

    public MeasurementServiceClient(Context context) {
        settings = new MeasurementSettings(context);
    }

    public MeasurementSettings settings() {
        return settings;
    }

    public MeasurementLog logger() {
        return log;
    }

    public AppIdentity identity() {
        return identity;
    }

    public MeasurementUtils utils() {
        return utils;
    }

    /** Notes when the bound service was last used. */
    public void markServiceUsed() {
        // elapsedRealtime keeps counting through deep sleep and does not change when the wall
        // clock is set, so intervals measured from it stay valid.
        lastServiceUse = SystemClock.elapsedRealtime();
    }
}
