/*
 * Owns the upload components and the state they share. The MeasurementContext supplies the
 * executor guard, clock, logger and flag reader, apps maps app ids to ServiceInfo, and two
 * counters track how many components were created and how many were set up. Work parked in
 * pendingTasks runs only after startUploading sets uploading, and processPending must run on the
 * executor guard's running thread.
 */
package app.measurement.init;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UploadService {
    public final MeasurementContext context;
    public final ContextHolder contextHolder;
    /**
     * getServiceInfo returns null for an app id that was never put here.
     */
    public final Map<String, ServiceInfo> apps = new HashMap<>();
    public UploadDelegate delegate;
    public UploadStore store;
    public UploadMetrics metrics;
    public CacheManager cacheManager;
    public ServiceBinder binder;
    public TaskScheduler taskScheduler;
    public UploadScheduler uploadScheduler;
    public int expectedComponents;
    public int initializedComponents;
    public boolean initialized;
    public boolean uploading;
    /**
     * This stays null until a list is assigned, and until then processPending does nothing.
     */
    public List<Runnable> pendingTasks;

    public UploadService(MeasurementContext context, ContextHolder contextHolder) {
        this.context = context;
        this.contextHolder = contextHolder;
    }

    public ExecutorGuard getExecutorGuard() {
        return context.executorGuard;
    }

    public timing.TimeSource getClock() {
        return context.clock;
    }

    public AppLogger getLogger() {
        return context.logger;
    }

    public FlagReader getFlagReader() {
        return context.flagReader;
    }

    public void ensureReady() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public static void requireStore(UploadStore store) {
        if (store == null) {
            throw new IllegalStateException("Upload Component not created");
        }
    }

    public ServiceInfo getServiceInfo(String appId) {
        return apps.get(appId);
    }

    public void setProperty(UploadRequest request, ServiceInfo app) {
        // The row is keyed by app.appId, not request.appId. String.valueOf stores the value as
        // text, so 42 becomes "42".
        store.putProperty(app.appId, request.name, String.valueOf(request.cache.getValue()));
    }

    public void clearProperty(UploadRequest request, ServiceInfo app) {
        // A null value makes putProperty delete the row without inserting a new one.
        store.putProperty(app.appId, request.name, null);
    }

    public void processPending() {
        getExecutorGuard().assertRunning();
        if (uploading && pendingTasks != null) {
            // The list is copied and cleared before anything runs, so tasks added during this
            // batch wait for the next processPending call.
            List<Runnable> tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    public void startUploading() {
        // The flag is set before the drain so the check in processPending passes. Nothing in this
        // class sets it back to false.
        uploading = true;
        processPending();
    }
}
