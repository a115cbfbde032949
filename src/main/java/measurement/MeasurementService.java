/*
 * Holds each app's state in maps keyed by package name. forApp creates each inner map on first
 * access, so even a read for an unknown app leaves an empty entry behind. Every state method
 * synchronizes on the service, and the binder's checks refuse work until start has set the
 * volatile flag.
 */
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The measurement service: keeps each app's events, user and conditional properties, instance id and sent data. */
public class MeasurementService {
    public final ConfigStore configStore = new ConfigStore();
    public final EventUtils eventUtils = new EventUtils();
    /** By package name, then property name. */
    public final Map<String, Map<String, ConditionalProperty>> conditionalProperties = new HashMap<>();
    public final Map<String, Map<String, UserProperty>> userProperties = new HashMap<>();
    public final Map<String, List<Event>> events = new HashMap<>();
    /** By package name, then the kind of data a client sent. */
    private final Map<String, Map<String, Bundle>> bundles = new HashMap<>();
    private final Map<String, String> appInstanceIds = new HashMap<>();
    private final MeasurementLog log = new MeasurementLog();
    /**
     * Volatile, so a start on one thread is seen by checkStarted on a binder thread without taking
     * the lock.
     */
    private volatile boolean started;

    public void start() {
        started = true;
    }

    public void checkStarted() {
        if (!started) throw new IllegalStateException("Measurement service not started");
    }

    public MeasurementLog logger() {
        return log;
    }

    public static void ensureInitialized(Object component) {
        MeasurementRuntime.ensureActive(component);
    }

    public synchronized void setConditionalProperty(ConditionalProperty property, AppMetadata app) {
        // Keyed by the wrapped property's name, so a later property with the same name replaces
        // the earlier one, and clearing removes by that name whatever object is stored.
        forApp(conditionalProperties, app.packageName).put(property.property.name, property);
    }

    public synchronized void clearConditionalProperty(ConditionalProperty property, AppMetadata app) {
        forApp(conditionalProperties, app.packageName).remove(property.property.name);
    }

    public synchronized void setUserProperty(UserProperty property, AppMetadata app) {
        forApp(userProperties, app.packageName).put(property.name, property);
    }

    public synchronized void clearUserProperty(String name, AppMetadata app) {
        forApp(userProperties, app.packageName).remove(name);
    }

    public synchronized void logEventForApp(Event event, String packageName) {
        // Keeps events in arrival order; duplicates are kept and the list is never trimmed.
        events.computeIfAbsent(packageName, k -> new ArrayList<>()).add(event);
    }

    public synchronized void keepBundle(String kind, Bundle data, String packageName) {
        forApp(bundles, packageName).put(kind, data);
    }

    public synchronized Bundle keptBundle(String kind, String packageName) {
        // Returns null when nothing was kept for this kind, though the app's inner map is still
        // created.
        return forApp(bundles, packageName).get(kind);
    }

    /** The app's instance id, made on first request. */
    public synchronized String appInstanceId(String packageName) {
        // A random UUID with its dashes stripped, 32 hex characters, such as
        // 550e8400e29b41d4a716446655440000; later calls for the same package return that same id
        // for the life of this service.
        return appInstanceIds.computeIfAbsent(packageName, k -> UUID.randomUUID().toString().replace("-", ""));
    }

    private static <V> Map<String, V> forApp(Map<String, Map<String, V>> all, String packageName) {
        return all.computeIfAbsent(packageName, k -> new HashMap<>());
    }
}
