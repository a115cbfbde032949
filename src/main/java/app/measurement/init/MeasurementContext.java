/*
 * Central state that every component receives: the constructor builds the first components, each
 * registering itself through ServiceComponent's constructor, and the remaining component fields
 * are assigned later from outside. It also decides whether collection is enabled and whether
 * upload is possible, both only on the worker thread.
 */
package app.measurement.init;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's measurement state, built from its Context and app ids. It creates and counts its
 * components (StartupTask type 1 adds the rest): componentCount matches initCount once all started.
 */
public final class MeasurementContext {
    public final Context appContext;
    public final String gmpAppId;
    public final String admobAppId;
    public String debugAppId;
    /**
     * Declared before firstOpenTime because field initializers run in order; swapped,
     * firstOpenTime would call a null clock.
     */
    public final timing.TimeSource clock = System::currentTimeMillis;
    public final long firstOpenTime = clock.currentTimeMillis();
    public final AtomicInteger initCount = new AtomicInteger();
    public int componentCount;
    public boolean initialized;
    /**
     * Created with the context, so its handler binds to the looper of the constructing thread, or
     * the main looper if that thread has none.
     */
    public final ExecutorGuard executorGuard = new ExecutorGuard();
    public final AppLogger logger = new AppLogger();
    public final FlagReader flagReader;
    public final PackageHelper packageHelper;
    public final PreferenceStore preferenceStore;
    public final EventDispatcher eventDispatcher;
    public final ConsentHandler consentHandler;
    public ServiceController serviceController;
    public AppSettings appSettings;
    public ConfigLoader configLoader;
    public ScreenTracker screenTracker;

    public MeasurementContext(Context context, String gmpAppId, String admobAppId) {
        appContext = context.getApplicationContext();
        this.gmpAppId = gmpAppId;
        this.admobAppId = admobAppId;
        flagReader = new FlagReader(appContext);
        // Four components are built here, so componentCount reaches 4, while only eventDispatcher
        // and consentHandler are started, leaving initCount at 2.
        packageHelper = new PackageHelper(this);
        preferenceStore = new PreferenceStore(this);
        eventDispatcher = new EventDispatcher(this);
        eventDispatcher.start();
        consentHandler = new ConsentHandler(this);
        consentHandler.start();
    }

    public static void requireService(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * Same check as requireInitialized: null throws "Component not created", an unstarted
     * component "Component not initialized".
     */
    public static void requireComponent(ServiceComponent component) {
        requireInitialized(component);
    }

    public static void requireInitialized(ServiceComponent component) {
        requireService(component);
        if (!component.started) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    public void assertRunning() {
        executorGuard.assertRunning();
    }

    public AppSettings getAppSettings() {
        // Throws while the field is still null; the constructor does not set it.
        requireService(appSettings);
        return appSettings;
    }

    public ScreenTracker getScreenTracker() {
        requireService(screenTracker);
        return screenTracker;
    }

    /** Off when deactivated in the manifest, else the stored, then the manifest value (default on). */
    public boolean isEnabled() {
        assertRunning();
        SharedPreferences prefs = preferenceStore.getPreferences();
        // Deactivated in the manifest gives false at once; otherwise a stored value wins, and
        // without one only an explicit manifest false disables. Needs the preferences started.
        return !Boolean.TRUE.equals(flagReader.readBoolean("firebase_analytics_collection_deactivated"))
                && (prefs.contains("measurement_enabled") ? prefs.getBoolean("measurement_enabled", true)
                        : !Boolean.FALSE.equals(flagReader.readBoolean("firebase_analytics_collection_enabled")));
    }

    /** Both network permissions, and a network, a local run or the app's receiver and service. */
    public boolean canUpload() {
        assertRunning();
        // && binds tighter than ||, so the receiver and service must both be enabled for that last
        // alternative to count.
        return packageHelper.hasPermission("android.permission.INTERNET")
                && packageHelper.hasPermission("android.permission.ACCESS_NETWORK_STATE")
                && (probe.ConnectivityProbe.forContext(appContext).isConnected() || flagReader.isLocalRun()
                        || PackageHelper.isReceiverEnabled(appContext) && PackageHelper.isServiceEnabled(appContext));
    }
}
