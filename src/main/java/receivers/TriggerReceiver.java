/*
 * On any broadcast, starts a new thread that runs a TriggerFetchTask with the owner's event
 * dispatcher and the stored source, so onReceive returns at once; the intent's contents are not
 * read.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.measurement.init.MeasurementContext;
import app.measurement.init.TriggerFetchTask;

public final class TriggerReceiver extends BroadcastReceiver {
    final MeasurementContext owner;
    final int source;

    public TriggerReceiver(MeasurementContext owner, int version, int source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(new TriggerFetchTask(owner.eventDispatcher, source)).start();
    }
}
