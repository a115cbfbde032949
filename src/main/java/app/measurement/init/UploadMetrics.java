/*
 * On setUp, opens the private "com.google.android.gms.measurement.upload" preferences and keeps a
 * FirstOpenTracker for the "first_run_time" key. firstRunTime stays null until setUp runs.
 */
package app.measurement.init;

import android.content.Context;

public final class UploadMetrics extends UploadComponent {
    public FirstOpenTracker firstRunTime;

    public UploadMetrics(UploadService owner) {
        super(owner);
    }

    @Override
    public void setUp() {
        // The tracker is built before super.setUp, so the component is never marked ready without
        // it.
        firstRunTime = new FirstOpenTracker(
                owner.context.appContext.getSharedPreferences("com.google.android.gms.measurement.upload", Context.MODE_PRIVATE), "first_run_time");
        super.setUp();
    }
}
