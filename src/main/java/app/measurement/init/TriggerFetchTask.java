/*
 * Asks the bound measurement service for its trigger uris on the calling thread. When a reply
 * arrives, each entry becomes a TriggerRecord, and the whole list is queued on the executor guard
 * as StartupTask type 3.
 */
package app.measurement.init;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

/** Off the worker: trigger records (id: timestamp) from the bound service go to StartupTask type 3. */
public final class TriggerFetchTask implements Runnable {
    final EventDispatcher dispatcher;

    public TriggerFetchTask(EventDispatcher dispatcher, int source) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        ScreenTracker tracker = dispatcher.getScreenTracker();
        // With no bound service, no request is sent and nothing is queued.
        ServiceInterface bound = tracker.service;
        try {
            Bundle reply = bound == null ? null : bound.send("trigger_uris", null, tracker.buildRequest(false));
            if (reply != null) {
                ArrayList<TriggerRecord> records = new ArrayList<>();
                // Each key is parsed as a decimal id and its long value becomes the timestamp; for
                // example, key "7" with value 5000 becomes TriggerRecord(7, 5000). A key that is
                // not numeric makes parseInt throw NumberFormatException.
                for (String id : reply.keySet()) {
                    records.add(new TriggerRecord(Integer.parseInt(id), reply.getLong(id)));
                }
                dispatcher.service.executorGuard.execute(new StartupTask(dispatcher, records, 3));
            }
        } catch (RemoteException e) {
            // A remote failure is only logged, and no StartupTask is queued.
            dispatcher.getLogger().error.log("Failed to get trigger uris", e);
        }
    }
}
