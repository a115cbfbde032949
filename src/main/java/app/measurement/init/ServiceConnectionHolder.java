/*
 * Connects Android service binding to a ScreenTracker. A connected binder that implements
 * ServiceInterface is handed straight to the tracker. A disconnect is queued on the owning
 * service's executor guard as a StartupTask of type 10, carrying the component name and this
 * holder.
 */
package app.measurement.init;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The tracker's connection: a bound ServiceInterface connects; a disconnect runs StartupTask type 10. */
public final class ServiceConnectionHolder implements ServiceConnection {
    public final ScreenTracker tracker;

    public ServiceConnectionHolder(ScreenTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A binder of any other type is ignored, so the tracker never hears about that connection.
        if (binder instanceof ServiceInterface) {
            tracker.onConnected((ServiceInterface) binder);
        }
    }

    /**
     * This needs the tracker to also be a ServiceComponent, or the cast throws ClassCastException.
     * The disconnect work is queued, not run inside this callback.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        ((ServiceComponent) tracker).service.executorGuard.execute(new StartupTask(name, this, 10));
    }
}
