/*
 * Binds the measurement service and runs queued tasks once it connects: runWhenConnected queues
 * and binds, onConnected drains the queue in order, and reset or reconnect unbind and clear it.
 * Most methods assert the worker thread.
 */
package app.measurement.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** Client of the measurement service: binds it and queues work until it is connected. */
public final class ScreenTracker extends ServiceComponent {
    /**
     * Shadows ServiceComponent.service, so here service means the bound interface and the context
     * needs super.service, as getHelper shows.
     */
    public ServiceInterface service;
    public final ArrayList<Runnable> pending = new ArrayList<>();
    public ServiceConnectionHolder connection;
    public boolean binding;
    public long lastSuccess;

    public ScreenTracker(MeasurementContext service) {
        super(service);
    }

    public void init() {
        connection = new ServiceConnectionHolder(this);
        start();
    }

    public void connectIfNeeded() {
        assertRunning();
        if (service == null && !binding) {
            // The remote package is targeted when the app's own service is not enabled. A false
            // bindService result leaves binding false, so a later call retries.
            Intent intent = new Intent("com.google.android.gms.measurement.START")
                    .setPackage(usesRemoteService() ? "com.google.android.gms" : getContext().getPackageName());
            binding = getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    public void onConnected(ServiceInterface bound) {
        service = bound;
        binding = false;
        // Copied and cleared before running, so a task that calls reset or reconnect does not
        // disturb this loop.
        ArrayList<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public void runWhenConnected(Runnable task) {
        assertRunning();
        if (service != null) {
            task.run();
        } else {
            pending.add(task);
            connectIfNeeded();
        }
    }

    public void reset() {
        assertRunning();
        if (service != null || binding) {
            // Only unbinds after a bind was made, since unbinding a connection that was never
            // bound throws IllegalArgumentException.
            getContext().unbindService(connection);
        }
        service = null;
        binding = false;
        pending.clear();
    }

    public void reconnect(boolean keepPending) {
        // Copied first because reset clears pending.
        ArrayList<Runnable> tasks = new ArrayList<>(pending);
        reset();
        if (keepPending) {
            pending.addAll(tasks);
        }
        connectIfNeeded();
    }

    public boolean usesRemoteService() {
        return !PackageHelper.isServiceEnabled(getContext());
    }

    public PackageHelper getHelper() {
        return super.service.packageHelper;
    }

    public ServiceInfo buildRequest(boolean withAdmobAppId) {
        AppSettings settings = getSettings();
        // getGmpAppId throws until AppSettings is started.
        return new ServiceInfo(settings.getGmpAppId(), settings.getPackageName(), withAdmobAppId ? settings.admobAppId : null);
    }

    public void fetchInstanceId(AtomicReference<String> result) {
        // Built now, so the ids are those at call time; result is set later on connection, left
        // unchanged on RemoteException and set to null for a null reply.
        ServiceInfo app = buildRequest(false);
        runWhenConnected(() -> {
            try {
                Bundle reply = service.send("app_instance_id", null, app);
                result.set(reply == null ? null : reply.getString("id"));
            } catch (RemoteException e) {
                getLogger().error.log("Failed to get app instance id", e);
            }
        });
    }

    public void recordSuccess() {
        lastSuccess = getClock().currentTimeMillis();
    }
}
