/*
 * Sends one bundle to the bound service; a RemoteException is logged at error and not rethrown.
 */
package app.measurement.init;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Sends to the connected service: kind 0 the given default parameters, kind 1 the stored DMA
 * consent, kind 2 the stored storage consent.
 */
public class BundleUploadTask implements Runnable {
    final ScreenTracker tracker;
    final ServiceInfo app;
    final Bundle data;
    final int kind;

    public BundleUploadTask(ScreenTracker tracker, ServiceInfo app, Bundle data, int kind) {
        this.tracker = tracker;
        this.app = app;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        // tracker.service is the bound service interface, so run this only through
        // runWhenConnected; the preference read also needs the worker thread.
        try {
            if (kind == 0) {
                tracker.service.send("default_parameters", data, app);
            } else {
                // Any kind other than 0 or 1 is treated as 2. The stored value is read at run
                // time, so a task queued before connection sends what is stored when it finally
                // runs; an absent key sends null.
                String key = kind == 1 ? "dma_consent_settings" : "consent_settings";
                Bundle consent = new Bundle();
                consent.putString(key, tracker.getPreferenceStore().getPreferences().getString(key, null));
                tracker.service.send(key, consent, tracker.buildRequest(false));
            }
        } catch (RemoteException e) {
            tracker.getLogger().error.log("Failed to send data to the service", e);
        }
    }
}
