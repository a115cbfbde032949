package app.measurement.init;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

/** Off the worker: gets trigger records (id: timestamp) from the bound service, then StartupTask type 3. */
public final class TriggerFetchTask implements Runnable {
    final EventDispatcher dispatcher;

    public TriggerFetchTask(EventDispatcher dispatcher, int source) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        ScreenTracker tracker = dispatcher.getScreenTracker();
        try {
            Bundle reply = tracker.service == null ? null : tracker.service.send("trigger_uris", null, tracker.buildRequest(false));
            if (reply != null) {
                ArrayList<TriggerRecord> records = new ArrayList<>();
                for (String id : reply.keySet()) {
                    records.add(new TriggerRecord(Integer.parseInt(id), reply.getLong(id)));
                }
                dispatcher.service.executorGuard.execute(new StartupTask(dispatcher, records, 3));
            }
        } catch (RemoteException e) {
            dispatcher.zzj().error.log("Failed to get trigger uris", e);
        }
    }
}
