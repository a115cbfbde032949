/*
 * A single Runnable type that carries many unrelated jobs: the int type code chosen at
 * construction decides what run() does and how it casts target and payload. Type 1 runs the full
 * app-measurement start sequence: it builds the components, restores and applies consent and DMA
 * settings, checks app ids, and starts collection and uploads. The other codes handle smaller
 * jobs: upload-service setup and queueing, consent and session-id calls, screen-service updates,
 * turning file-picker results into paths, completing tasks and future callbacks, draining a
 * reference queue, and running tasks in batches from a bounded queue. Only type 13 changes
 * toString().
 */
package app.measurement.init;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.internal.measurement.zzdt;
import com.google.android.gms.internal.measurement.zzox;
import com.google.android.gms.internal.measurement.zzrl;
import com.google.android.gms.internal.mlkit_common.zzrr;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each instance is built for exactly one type code. Its target and payload must hold the classes
 * that the matching case in run() casts to, or run() throws ClassCastException.
 */
public final class StartupTask implements Runnable {
    /**
     * Selects the branch in run() and in toString(). Codes with no case of their own fall to the
     * default branch, the bounded-queue loop.
     */
    public final int type;
    /**
     * Not final because the default branch of run() replaces it with each task it pulls from the
     * queue. A re-dispatched instance therefore resumes with the last task it obtained.
     */
    public Object target;
    /**
     * The second operand of the task. Its class depends on type; for example, it is a
     * MeasurementContext for type 1 and a BoundedDispatcher in the default branch.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged. It differs from the next constructor only in the order of
     * its parameters.
     */
    public StartupTask(Object target, Object payload, int type){
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Same as the constructor above but takes the type code first; it is kept apart from it only
     * by parameter order.
     */
    public StartupTask(int type, Object payload, Object target) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes the type at 11, so run() appends payload to the upload service's pending list and then
     * processes that list.
     */
    public StartupTask(UploadService target, Runnable payload) {
        type = 11;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs the measurement start sequence on the executor that context.executorGuard checks.
     * payload must be the MeasurementContext and target the StartupParams. The order matters:
     * components are created and attached to the context, each is marked started once, and only
     * then are consent, app ids and uploads handled. Calling it a second time on the same context
     * throws IllegalStateException at the first started check.
     */
    private final void initializeMeasurement() {
        MeasurementContext context = (MeasurementContext) payload;
        StartupParams params = (StartupParams) target;
        // Fails fast if the executor guard is missing or the caller is not on its running thread;
        // every later step assumes that thread.
        MeasurementContext.requireService(context.executorGuard);
        context.executorGuard.assertRunning();
        ServiceController serviceController = new ServiceController(context);
        serviceController.start();
        context.serviceController = serviceController;
        AppSettings appSettings = new AppSettings(context);
        // Session start and the cached id are cleared, and the install time is copied from the
        // start parameters, before init() runs, so init() sees only values from this start.
        appSettings.sessionStart = 0L;
        appSettings.cachedId = null;
        appSettings.installTime = params.installTime;
        appSettings.init();
        context.appSettings = appSettings;
        ConfigLoader config = new ConfigLoader(context);
        config.init();
        context.configLoader = config;
        ScreenTracker screenTracker = new ScreenTracker(context);
        screenTracker.init();
        context.screenTracker = screenTracker;
        PackageHelper packageHelper = context.packageHelper;
        // The started flag guards against double start. Each component that passes its check bumps
        // its service's initCount, and that total is compared with componentCount further down.
        if (packageHelper.started) {
            throw new IllegalStateException("Can't initialize twice");
        }
        packageHelper.checkInitialized();
        packageHelper.service.initCount.incrementAndGet();
        packageHelper.started = true;
        PreferenceStore preferenceStore = context.preferenceStore;
        if (preferenceStore.started) {
            throw new IllegalStateException("Can't initialize twice");
        }
        preferenceStore.initialize();
        preferenceStore.service.initCount.incrementAndGet();
        preferenceStore.started = true;
        // Same object as the appSettings created above, because context.appSettings was just set
        // to it. Its started flag is therefore still false the first time through.
        AppSettings contextSettings = context.appSettings;
        if (contextSettings.started) {
            throw new IllegalStateException("Can't initialize twice");
        }
        contextSettings.loadSettings();
        contextSettings.service.initCount.incrementAndGet();
        contextSettings.started = true;
        AppLogger appLogger = context.logger;
        MeasurementContext.requireService(appLogger);
        LogWriter info = appLogger.info;
        info.log("App measurement initialized, version", Long.valueOf(102001L));
        MeasurementContext.requireService(appLogger);
        info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        // The package name is only used to build the debug-mode hint messages below.
        String packageName = appSettings.getPackageName();
        // The debug-mode hints are logged only when no debug app id is already set on the context.
        // The wording depends on whether the debugApp flag matches this package.
        if (TextUtils.isEmpty(context.debugAppId)) {
            String message;
            if (packageHelper.matchesDebugApp(packageName, context.flagReader.debugApp)) {
                MeasurementContext.requireService(appLogger);
                message = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
            } else {
                MeasurementContext.requireService(appLogger);
                message = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app " + packageName;
            }
            info.log(message);
        }
        MeasurementContext.requireService(appLogger);
        appLogger.debug.log("Debug-level message logging enabled");
        int componentCount = context.componentCount;
        AtomicInteger initCount = context.initCount;
        // A mismatch is only logged as an error. The context is still marked initialized on the
        // next line. Example: with componentCount 5 and initCount 4, the message carries 5 and 4
        // and start-up continues.
        if (componentCount != initCount.get()) {
            MeasurementContext.requireService(appLogger);
            appLogger.error.log("Not all components initialized", Integer.valueOf(componentCount), Integer.valueOf(initCount.get()));
        }
        context.initialized = true;
        // Second phase of the same start sequence, re-reading the same payload and target.
        // initParams may be null, and every use below checks for that.
        MeasurementContext context2 = (MeasurementContext) payload;
        zzdt initParams = ((StartupParams) target).initParams;
        MeasurementContext.requireService(context2.executorGuard);
        context2.executorGuard.assertRunning();
        boolean triggersSupported = zzrl.zza();
        PackageHelper helper = context2.packageHelper;
        FlagReader flagReader2 = context2.flagReader;
        // The trigger broadcast receiver is registered only when zzrl.zza() is true, the
        // TRIGGERS_ENABLED flag is on, and the helper reports trigger API version 1.
        if (triggersSupported && flagReader2.isEnabled(null, FeatureFlags.TRIGGERS_ENABLED)) {
            MeasurementContext.requireComponent(helper);
            helper.assertRunning();
            if (helper.getTriggerApiVersion() == 1L) {
                helper.assertRunning();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                MeasurementContext owner = (MeasurementContext) helper.service;
                receivers.TriggerReceiver receiver = new receivers.TriggerReceiver(owner, 8, 0);
                compat.ContextHelper.registerReceiver(helper.getContext(), receiver, intentFilter, 2);
                helper.getLogger().debug.log("Registered app receiver");
            }
        }
        PreferenceStore prefs = context2.preferenceStore;
        MeasurementContext.requireComponent(prefs);
        // Starts as the consent stored in preferences. If a manifest or init-params consent is
        // chosen below, it replaces this value before the initial consent is set.
        ConsentSettings currentConsent = prefs.getConsentSettings();
        boolean tristateConsent = zzox.zza();
        long firstOpenTime = context2.firstOpenTime;
        EventDispatcher dispatcher = context2.eventDispatcher;
        // Source of the stored consent. Sources 0, 30, 10 and 40 are the only ones that allow the
        // reset branch below.
        int storedSource = currentConsent.source;
        ConsentSettings manifestConsent;
        ConsentSettings resetConsent;
        // Both branches follow the same three-way choice and differ only in how the manifest
        // defaults are read: as tri-state statuses here, as nullable Booleans in the else branch.
        // First, manifest defaults with source -10 win if either is set and the store accepts -10.
        // Otherwise, if there is no GMP app id or the stored source is outside 0, 30, 10 and 40,
        // consent parsed from initParams.zzg with source 30 may be used. Otherwise consent is
        // reset to unset values with source -10.
        if (tristateConsent && flagReader2.isEnabled(null, FeatureFlags.MANIFEST_CONSENT)) {
            ConsentStatus adStorage = flagReader2.readConsentStatus("google_analytics_default_allow_ad_storage", false);
            ConsentStatus analyticsStorage = flagReader2.readConsentStatus("google_analytics_default_allow_analytics_storage", false);
            ConsentStatus consentStatus = ConsentStatus.UNINITIALIZED;
            // A key counts as present when its status differs from UNINITIALIZED. Both types are
            // put into the map even when one of them is UNINITIALIZED.
            if ((adStorage != consentStatus || analyticsStorage != consentStatus) && prefs.canApplyConsent(-10)) {
                EnumMap statuses = new EnumMap<>(ConsentType.class);
                statuses.put(ConsentType.AD_STORAGE, adStorage);
                statuses.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
                manifestConsent = new ConsentSettings(statuses, -10);
            } else if (TextUtils.isEmpty(context2.getAppSettings().getGmpAppId())
                    || storedSource != 0 && storedSource != 30 && storedSource != 10 && storedSource != 40) {
                // manifestConsent is assigned inside the condition, so it keeps the parsed value
                // only when every earlier test fails and isSpecified() is true. A non-empty GMP
                // app id, missing initParams or zzg, a store that rejects 30, or nothing specified
                // all give null.
                if (!TextUtils.isEmpty(context2.getAppSettings().getGmpAppId()) || initParams == null || initParams.zzg == null
                        || !prefs.canApplyConsent(30)
                        || !(manifestConsent = ConsentSettings.fromString(30, initParams.zzg)).isSpecified()) {
                    manifestConsent = null;
                }
            } else {
                // Example: GMP app id present, stored source 30 and no manifest keys. Consent is
                // reset to null/null with source -10 and applied immediately, and nothing is
                // applied again below.
                MeasurementContext.requireInitialized(dispatcher);
                resetConsent = new ConsentSettings(null, null, -10);
                dispatcher.applyConsent(resetConsent, firstOpenTime, false);
                manifestConsent = null;
            }
        } else {
            Boolean adStorage = flagReader2.readBoolean("google_analytics_default_allow_ad_storage");
            Boolean analyticsStorage = flagReader2.readBoolean("google_analytics_default_allow_analytics_storage");
            // Same rule as the tri-state branch: a non-null Boolean for either key is enough,
            // provided the store accepts source -10.
            if ((adStorage != null || analyticsStorage != null) && prefs.canApplyConsent(-10)) {
                manifestConsent = new ConsentSettings(adStorage, analyticsStorage, -10);
            } else if (TextUtils.isEmpty(context2.getAppSettings().getGmpAppId())
                    || storedSource != 0 && storedSource != 30 && storedSource != 10 && storedSource != 40) {
                if (!TextUtils.isEmpty(context2.getAppSettings().getGmpAppId()) || initParams == null || initParams.zzg == null
                        || !prefs.canApplyConsent(30)
                        || !(manifestConsent = ConsentSettings.fromString(30, initParams.zzg)).isSpecified()) {
                    manifestConsent = null;
                }
            } else {
                MeasurementContext.requireInitialized(dispatcher);
                resetConsent = new ConsentSettings(null, null, -10);
                dispatcher.applyConsent(resetConsent, firstOpenTime, false);
                manifestConsent = null;
            }
        }
        // A chosen consent is applied with the CONSENT_UPDATE flag's value and becomes the value
        // passed to setInitialConsent.
        if (manifestConsent != null) {
            MeasurementContext.requireInitialized(dispatcher);
            dispatcher.applyConsent(manifestConsent, firstOpenTime, flagReader2.isEnabled(null, FeatureFlags.CONSENT_UPDATE));
            currentConsent = manifestConsent;
        }
        MeasurementContext.requireInitialized(dispatcher);
        dispatcher.setInitialConsent(currentConsent);
        prefs.assertRunning();
        // Reads the source of the stored DMA consent. When the key is missing, parse receives
        // null, and the result's source decides precedence below.
        int source = ConsentParser.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source;
        boolean tristateDma = zzox.zza();
        AppLogger logger = context2.logger;
        // Breaking out of this block means the manifest DMA default was applied, so the GMP-id and
        // init-params fallbacks below are skipped.
        dma: {
            if (tristateDma && flagReader2.isEnabled(null, FeatureFlags.MANIFEST_CONSENT)) {
                // The ad personalization default is only logged here; it is not applied in this
                // method.
                ConsentStatus adPersonalization = flagReader2.readConsentStatus("google_analytics_default_allow_ad_personalization_signals", true);
                ConsentStatus consentStatus = ConsentStatus.UNINITIALIZED;
                if (adPersonalization != consentStatus) {
                    MeasurementContext.requireService(logger);
                    logger.verbose.log("Default ad personalization consent from Manifest", adPersonalization);
                }
                ConsentStatus adUserData = flagReader2.readConsentStatus("google_analytics_default_allow_ad_user_data", true);
                // The manifest ad_user_data value is applied only if source -10 has precedence
                // over the stored DMA source.
                if (adUserData != consentStatus && ConsentSettings.hasPrecedence(-10, source)) {
                    MeasurementContext.requireInitialized(dispatcher);
                    EnumMap dmaStatuses = new EnumMap<>(ConsentType.class);
                    dmaStatuses.put(ConsentType.AD_USER_DATA, adUserData);
                    dispatcher.applyDmaConsent(new ConsentParser(dmaStatuses, -10, null, null), flagReader2.isEnabled(null, FeatureFlags.CONSENT_UPDATE));
                    break dma;
                }
            } else {
                Boolean adUserData = flagReader2.readBoolean("google_analytics_default_allow_ad_user_data");
                if (adUserData != null && ConsentSettings.hasPrecedence(-10, source)) {
                    MeasurementContext.requireInitialized(dispatcher);
                    dispatcher.applyDmaConsent(new ConsentParser(adUserData, -10, null, null), flagReader2.isEnabled(null, FeatureFlags.CONSENT_UPDATE));
                    break dma;
                }
            }
            // Fallback when the manifest supplied nothing usable. With a GMP app id and a stored
            // source of 0 or 30, DMA consent is reset to unset values with source -10.
            if (!TextUtils.isEmpty(context2.getAppSettings().getGmpAppId()) && (source == 0 || source == 30)) {
                MeasurementContext.requireInitialized(dispatcher);
                dispatcher.applyDmaConsent(new ConsentParser((Boolean) null, -10, (Boolean) null, (String) null), flagReader2.isEnabled(null, FeatureFlags.CONSENT_UPDATE));
            } else {
                fromParams: {
                    // Without a GMP app id, DMA consent can come from initParams.zzg with source
                    // 30, but only if 30 has precedence over the stored source.
                    if (TextUtils.isEmpty(context2.getAppSettings().getGmpAppId()) && initParams != null && initParams.zzg != null
                            && ConsentSettings.hasPrecedence(30, source)) {
                        ConsentParser parsed = ConsentParser.fromString(30, initParams.zzg);
                        // apply only when at least one status was actually set
                        Iterator iterator = parsed.statuses.values().iterator();
                        // Leaves the block when the map is empty or every status is UNINITIALIZED;
                        // it stops at the first status that is set. Example: a map holding only
                        // AD_USER_DATA=UNINITIALIZED ends the loop after one element and applies
                        // nothing.
                        do {
                            if (!iterator.hasNext()) {
                                break fromParams;
                            }
                        } while ((ConsentStatus) iterator.next() == ConsentStatus.UNINITIALIZED);
                        MeasurementContext.requireInitialized(dispatcher);
                        dispatcher.applyDmaConsent(parsed, flagReader2.isEnabled(null, FeatureFlags.CONSENT_UPDATE));
                    }
                }
                // The allow_personalized_ads user property is set from init params only when no
                // personalization value is stored yet and the string yields a non-null Boolean.
                if (TextUtils.isEmpty(context2.getAppSettings().getGmpAppId()) && initParams != null && initParams.zzg != null
                        && prefs.adsPersonalization.getValue() == null) {
                    Boolean personalizedAds = ConsentParser.readPersonalizedAds(initParams.zzg);
                    if (personalizedAds != null) {
                        MeasurementContext.requireInitialized(dispatcher);
                        dispatcher.setUserProperty(initParams.zze, "allow_personalized_ads", personalizedAds.toString(), false);
                    }
                }
            }
        }
        // A missing key reads as null and counts as enabled; only an explicit false turns TCF
        // handling off.
        Boolean tcfEnabled = flagReader2.readBoolean("google_analytics_tcf_data_enabled");
        if (tcfEnabled == null || tcfEnabled.booleanValue()) {
            MeasurementContext.requireService(logger);
            logger.debug.log("TCF client enabled.");
            MeasurementContext.requireInitialized(dispatcher);
            dispatcher.assertRunning();
            dispatcher.getLogger().debug.log("Register tcfPrefChangeListener.");
            // The listener and callback are created once per dispatcher and reused. Registration
            // and updateTcfData() still run on every start.
            if (dispatcher.tcfListener == null) {
                MeasurementContext dispatcherOwner = (MeasurementContext) dispatcher.service;
                dispatcher.tcfCallback = new DispatcherCallback(dispatcher, dispatcherOwner, 1);
                TcfPreferenceListener listener = new TcfPreferenceListener();
                listener.dispatcher = dispatcher;
                dispatcher.tcfListener = listener;
            }
            dispatcher.getPreferenceStore().getDefaultPreferences().registerOnSharedPreferenceChangeListener(dispatcher.tcfListener);
            MeasurementContext.requireInitialized(dispatcher);
            dispatcher.updateTcfData();
        }
        FirstOpenTracker firstOpen = prefs.firstOpen;
        // First open is written only when the stored value is still 0, so later starts keep the
        // original time. The app-id change path below rewrites it.
        if (firstOpen.get() == 0L) {
            MeasurementContext.requireService(logger);
            logger.verbose.log("Persisting first open", firstOpenTime);
            firstOpen.set(firstOpenTime);
        }
        MeasurementContext.requireInitialized(dispatcher);
        privacy.ConsentObserver observer = dispatcher.consentObserver;
        // The pending consent is cleared only when the observer both supports and asks for a
        // reset.
        if (observer.isSupported() && observer.shouldReset()) {
            PreferenceStore observerPrefs = observer.owner.preferenceStore;
            MeasurementContext.requireComponent(observerPrefs);
            observerPrefs.pendingConsent.setValue(null);
        }
        // Breaking out of this block skips the rest of upload setup; the trigger fetch and the
        // startup flag below still run.
        upload: {
            if (!context2.canUpload()) {
                // When uploads cannot run and measurement is enabled, the missing permissions and
                // components are only logged; nothing here throws.
                if (context2.isEnabled()) {
                    MeasurementContext.requireComponent(helper);
                    if (!helper.hasPermission("android.permission.INTERNET")) {
                        MeasurementContext.requireService(logger);
                        logger.error.log("App is missing INTERNET permission");
                    }
                    if (!helper.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        MeasurementContext.requireService(logger);
                        logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                    }
                    Context appContext = context2.appContext;
                    // The receiver and service checks run only when the connectivity probe reports
                    // not connected and this is not a local run.
                    if (!probe.ConnectivityProbe.forContext(appContext).isConnected() && !flagReader2.isLocalRun()) {
                        if (!PackageHelper.isReceiverEnabled(appContext)) {
                            MeasurementContext.requireService(logger);
                            logger.error.log("AppMeasurementReceiver not registered/enabled");
                        }
                        if (!PackageHelper.isServiceEnabled(appContext)) {
                            MeasurementContext.requireService(logger);
                            logger.error.log("AppMeasurementService not registered/enabled");
                        }
                    }
                    MeasurementContext.requireService(logger);
                    logger.error.log("Uploading is not possible. App measurement disabled");
                }
            } else {
                boolean noGmpAppId = TextUtils.isEmpty(context2.getAppSettings().getGmpAppId());
                holders.StateGuard storedId = prefs.storedId;
                appIds: {
                    // With no GMP app id and no AdMob app id, the stored-id comparison and rewrite
                    // are skipped entirely.
                    if (noGmpAppId) {
                        AppSettings settings = context2.getAppSettings();
                        settings.ensureInitialized();
                        if (TextUtils.isEmpty(settings.admobAppId)) {
                            break appIds;
                        }
                    }
                    context2.assertRunning();
                    String gmpAppId = context2.getAppSettings().getGmpAppId();
                    prefs.assertRunning();
                    String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                    AppSettings settingsToCompare = context2.getAppSettings();
                    settingsToCompare.ensureInitialized();
                    String admobAppId = settingsToCompare.admobAppId;
                    prefs.assertRunning();
                    // When either the stored GMP id or the stored AdMob id differs from the
                    // current one, as judged by appIdChanged, the stored measurement state is
                    // wiped.
                    if (PackageHelper.appIdChanged(gmpAppId, storedGmpAppId, admobAppId, prefs.getPreferences().getString("admob_app_id", null))) {
                        MeasurementContext.requireService(logger);
                        logger.info.log("Rechecking which service to use due to a GMP App Id change");
                        prefs.assertRunning();
                        prefs.assertRunning();
                        // measurement_enabled is read before the clear so it can be written back.
                        // If it was never set, it stays absent afterwards.
                        Boolean measurementEnabled;
                        if (prefs.getPreferences().contains("measurement_enabled")) {
                            measurementEnabled = Boolean.valueOf(prefs.getPreferences().getBoolean("measurement_enabled", true));
                        } else {
                            measurementEnabled = null;
                        }
                        // Removes every key in this preferences file. apply() updates memory at
                        // once and writes to disk in the background, so the reads right after it
                        // already see the cleared state.
                        SharedPreferences.Editor editor = prefs.getPreferences().edit();
                        editor.clear();
                        editor.apply();
                        if (measurementEnabled != null) {
                            prefs.assertRunning();
                            SharedPreferences.Editor enabledEditor = prefs.getPreferences().edit();
                            enabledEditor.putBoolean("measurement_enabled", measurementEnabled.booleanValue());
                            enabledEditor.apply();
                        }
                        // Along with the preferences, the config is cleared, the screen tracker is
                        // reset and reconnected, first open is set to this start's time, and the
                        // stored id is dropped.
                        MeasurementContext.requireInitialized(context2.configLoader);
                        context2.configLoader.clear();
                        context2.screenTracker.reset();
                        context2.screenTracker.connectIfNeeded();
                        firstOpen.set(firstOpenTime);
                        storedId.setValue(null);
                    }
                    // The current ids are always saved, changed or not, so the next start compares
                    // against them.
                    String currentGmpAppId = context2.getAppSettings().getGmpAppId();
                    prefs.assertRunning();
                    SharedPreferences.Editor gmpEditor = prefs.getPreferences().edit();
                    gmpEditor.putString("gmp_app_id", currentGmpAppId);
                    gmpEditor.apply();
                    AppSettings settingsToStore = context2.getAppSettings();
                    settingsToStore.ensureInitialized();
                    String currentAdmobAppId = settingsToStore.admobAppId;
                    prefs.assertRunning();
                    SharedPreferences.Editor admobEditor = prefs.getPreferences().edit();
                    admobEditor.putString("admob_app_id", currentAdmobAppId);
                    admobEditor.apply();
                }
                // Without ANALYTICS_STORAGE granted, the stored id is cleared before it is handed
                // to the dispatcher, so the dispatcher receives null.
                if (!prefs.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    storedId.setValue(null);
                }
                MeasurementContext.requireInitialized(dispatcher);
                dispatcher.applyStoredId(storedId.getValue());
                MeasurementContext.requireComponent(helper);
                // Only probes whether the class can be loaded. When it cannot and feature rollouts
                // are stored, they are logged and cleared.
                try {
                    helper.getContext().getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                } catch (ClassNotFoundException unused) {
                    holders.StateGuard rollouts = prefs.featureRollouts;
                    if (!TextUtils.isEmpty(rollouts.getValue())) {
                        MeasurementContext.requireService(logger);
                        logger.warning.log("Remote config removed with active feature rollouts");
                        rollouts.setValue(null);
                    }
                }
                // Same both-ids-empty test as above, but here it ends the whole upload block
                // before collection starts.
                if (TextUtils.isEmpty(context2.getAppSettings().getGmpAppId())) {
                    AppSettings settings = context2.getAppSettings();
                    settings.ensureInitialized();
                    if (TextUtils.isEmpty(settings.admobAppId)) {
                        break upload;
                    }
                }
                boolean enabled = context2.isEnabled();
                SharedPreferences preferences = prefs.preferences;
                // The deferred-collection flag is written only once, when the key is absent. It is
                // then stored as the inverse of isEnabled(), unless the deactivated flag is
                // explicitly true.
                if (preferences == null || !preferences.contains("deferred_analytics_collection")) {
                    Boolean deactivated = flagReader2.readBoolean("firebase_analytics_collection_deactivated");
                    if (deactivated == null || !deactivated.booleanValue()) {
                        prefs.setDeferredCollection(!enabled);
                    }
                }
                // Collection starts only when the context reports enabled. The consent handler,
                // instance id and bundle upload below run either way.
                if (enabled) {
                    MeasurementContext.requireInitialized(dispatcher);
                    dispatcher.startCollection();
                }
                ConsentHandler consentHandler = context2.consentHandler;
                MeasurementContext.requireInitialized(consentHandler);
                consentHandler.tracker.start();
                // A fresh AtomicReference is passed and not kept here, so whatever fetchInstanceId
                // stores in it is not read by this method.
                context2.getScreenTracker().fetchInstanceId(new AtomicReference<>());
                ScreenTracker tracker = context2.getScreenTracker();
                // The stored parameters bundle is sent in a BundleUploadTask that runs once the
                // tracker is connected. The request comes from buildRequest(false).
                Bundle bundle = prefs.storedParameters.getBundle();
                tracker.assertRunning();
                tracker.ensureInitialized();
                ServiceInfo serviceInfo = tracker.buildRequest(false);
                tracker.runWhenConnected(new BundleUploadTask(tracker, serviceInfo, bundle, 0));
            }
        }
        // zzrl.zza() and the flag are evaluated again here. The trigger fetch runs on a new plain
        // thread, not on the executor this method runs on.
        if (zzrl.zza() && flagReader2.isEnabled(null, FeatureFlags.TRIGGERS_ENABLED)) {
            MeasurementContext.requireComponent(helper);
            helper.assertRunning();
            if (helper.getTriggerApiVersion() == 1L) {
                MeasurementContext.requireInitialized(dispatcher);
                TriggerFetchTask fetchTask = new TriggerFetchTask(dispatcher, 0);
                new Thread(fetchTask).start();
            }
        }
        // Set last, so an exception thrown anywhere earlier in the sequence leaves the startup
        // flag unset.
        prefs.startupFlag.set(true);
    }

    /**
     * Dispatches on type. Each case documents what it expects in target and payload. Most cases
     * run once and end; the default case may run many queued tasks and then hand itself back to a
     * dispatcher.
     */
    @Override
    public final void run() {
        int i = this.type;
        switch (i) {
            // Lets only one thread run the guarded action at a time: getAndSet must find no
            // running thread, or checkState fails before the action starts. The running thread is
            // cleared and the guard drained on both success and failure. A failure while draining
            // is attached to the original throwable as suppressed, and the original is rethrown.
            case 18: {
                holders.StateGuard guard = (holders.StateGuard) target;
                checks.Checks.checkState(guard.runningThread.getAndSet(Thread.currentThread()) == null);
                Runnable action = (Runnable) this.payload;
                try {
                    action.run();
                } catch (Throwable th) {
                    try {
                        guard.runningThread.set(null);
                        guard.drain();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                guard.runningThread.set(null);
                guard.drain();
                break;
            }
            case 1:
                this.initializeMeasurement();
                break;
            // Must run on the host's handler thread. If the toggle is on, this same task is
            // reposted instead of firing. Otherwise the delay is read and zeroed before fire(), so
            // the task fires only if it was armed. Example: delay 500 fires once; a second run
            // sees 0 and does nothing.
            case 0: {
                ((TaskHost) target).assertOnHandlerThread();
                if (toggle.FeatureToggle.isEnabled()) {
                    ((TaskHost) target).getHandler().post(this);
                } else {
                    boolean scheduled = ((DelayedTask) this.payload).delay != 0L;
                    ((DelayedTask) this.payload).delay = 0L;
                    if (scheduled) {
                        ((DelayedTask) this.payload).fire();
                    }
                }
                break;
            }
            // The request's cached value decides the action: null clears the property, otherwise
            // it is set. Both paths need a non-null appId and do nothing when no ServiceInfo
            // exists for it.
            case 2: {
                UploadHolder uploadHolder = (UploadHolder) payload;
                uploadHolder.service.ensureReady();
                UploadRequest uploadRequest = (UploadRequest) target;
                if (uploadRequest.cache.getValue() == null) {
                    UploadService service = uploadHolder.service;
                    String appId = uploadRequest.appId;
                    checks.Checks.checkNotNull(appId);
                    ServiceInfo serviceInfo = service.getServiceInfo(appId);
                    if (serviceInfo != null) {
                        service.clearProperty(uploadRequest, serviceInfo);
                    }
                } else {
                    UploadService service = uploadHolder.service;
                    String appId = uploadRequest.appId;
                    checks.Checks.checkNotNull(appId);
                    ServiceInfo serviceInfo = service.getServiceInfo(appId);
                    if (serviceInfo != null) {
                        service.setProperty(uploadRequest, serviceInfo);
                    }
                }
                break;
            }
            // Installs the interceptor held in target on the dispatcher of the service's field a.
            // A non-null interceptor may replace a different one only when none is installed;
            // otherwise verifyState fails. Passing null always clears it.
            case 5: {
                AppMeasurementDynamiteService dynamiteService = (AppMeasurementDynamiteService) payload;
                EventDispatcher eventDispatcher = dynamiteService.a.eventDispatcher;
                MeasurementContext.requireInitialized(eventDispatcher);
                intercept.EventInterceptor interceptor = (intercept.EventInterceptor) target;
                eventDispatcher.assertRunning();
                eventDispatcher.ensureInitialized();
                if (interceptor != null) {
                    Interceptor current = eventDispatcher.interceptor;
                    if (interceptor != current) {
                        checks.Checks.verifyState("EventInterceptor already set.", current == null);
                    }
                }
                eventDispatcher.interceptor = interceptor;
                break;
            }
            // Passes the result in target to the handler in payload.
            case 14:
                handlers.ResultHandler.deliver((handlers.ResultHandler) payload, (results.Result) target);
                break;
            // Turns a picker result Intent into files or a directory path. It tries clip data,
            // then data, then extras, and the first one present decides the outcome. A null
            // intent, or one with none of the three, ends in the unknown_activity failure.
            case 19: {
                filepicker.FilePickerDelegate filePickerDelegate = (filepicker.FilePickerDelegate) payload;
                if (((Intent) target) != null) {
                    ArrayList list = new ArrayList<>();
                    // Multi-select result. Image URIs are compressed first when the quality is
                    // above 0. Items whose FileInfo is null are skipped, and the list is submitted
                    // even if it ends up empty.
                    if (((Intent) target).getClipData() != null) {
                        int count = ((Intent) target).getClipData().getItemCount();
                        for (int index = 0; index < count; index++) {
                            Uri uri = ((Intent) target).getClipData().getItemAt(index).getUri();
                            if (Objects.equals(filePickerDelegate.fileType, "image/*")) {
                                int quality = filePickerDelegate.compressionQuality;
                                if (quality > 0) {
                                    uri = docs.DocumentUtils.compressImage(uri, quality, filePickerDelegate.activity.getApplicationContext());
                                }
                            }
                            filepicker.FileInfo fileInfo = docs.DocumentUtils.getFileInfo(filePickerDelegate.activity, uri, filePickerDelegate.loadDataToMemory);
                            if (fileInfo != null) {
                                list.add(fileInfo);
                                Log.d("FilePickerDelegate", "[MultiFilePick] File #" + index + " - URI: " + uri.getPath());
                            }
                        }
                        filePickerDelegate.submit(list);
                        return;
                    }
                    if (((Intent) target).getData() != null) {
                        Uri singleUri = ((Intent) target).getData();
                        if (Objects.equals(filePickerDelegate.fileType, "image/*")) {
                            int quality = filePickerDelegate.compressionQuality;
                            if (quality > 0) {
                                singleUri = docs.DocumentUtils.compressImage(singleUri, quality, filePickerDelegate.activity.getApplicationContext());
                            }
                        }
                        // Directory mode: the tree URI is turned into a document URI, and a
                        // filesystem path is derived from its document id.
                        if (filePickerDelegate.fileType.equals("dir")) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            Uri dirUri = DocumentsContract.buildDocumentUriUsingTree(singleUri,
                                    DocumentsContract.getTreeDocumentId(singleUri));
                            Log.d("FilePickerDelegate", "[SingleFilePick] File URI:" + dirUri.toString());
                            Activity activity = filePickerDelegate.activity;
                            String newPath;
                            // Before API 30, for the downloads provider: the id "downloads" keeps
                            // the public Downloads path; ids matching msd: or msf: append the
                            // document's file name; raw: ids use the text after the first colon.
                            // Example: raw:/sdcard/Download/a gives /sdcard/Download/a. Any other
                            // id gives null and fails.
                            if (sdkInt < 30 && "com.android.providers.downloads.documents".equals(dirUri.getAuthority())) {
                                String docId = DocumentsContract.getDocumentId(dirUri);
                                newPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                                if (!docId.equals("downloads")) {
                                    if (docId.matches("^ms[df]\\:.*")) {
                                        newPath = text.TextUtil.concat(newPath, "/", docs.DocumentUtils.getFileName(activity, dirUri));
                                    } else if (docId.startsWith("raw:")) {
                                        newPath = docId.split(":")[1];
                                    } else {
                                        newPath = null;
                                    }
                                }
                            } else {
                                // The tree id's part before the first colon names the volume.
                                // Example: primary:Music gives primary.
                                String[] docIdArr = DocumentsContract.getTreeDocumentId(dirUri).split(":");
                                String volumeId = null;
                                if (docIdArr.length > 0) {
                                    volumeId = docIdArr[0];
                                }
                                newPath = null;
                                // look up the mount path of the storage volume named in the tree id
                                try {
                                    // The volume list and its getters are reached by reflection.
                                    // Any exception leaves newPath null, which falls back to
                                    // File.separator.
                                    StorageManager storageManager = (StorageManager) activity.getSystemService("storage");
                                    Class clazz = Class.forName("android.os.storage.StorageVolume");
                                    Method mStorageListMethod = storageManager.getClass().getMethod("getVolumeList");
                                    Method mStorageUuidMethod = clazz.getMethod("getUuid");
                                    Method mStorageIsPrimaryMethod = clazz.getMethod("isPrimary");
                                    Object volumes = mStorageListMethod.invoke(storageManager);
                                    if (volumes != null) {
                                        int storageCount = Array.getLength(volumes);
                                        for (int index = 0; index < storageCount; index++) {
                                            Object storageObject = Array.get(volumes, index);
                                            String uuid = (String) mStorageUuidMethod.invoke(storageObject);
                                            if ((Boolean) mStorageIsPrimaryMethod.invoke(storageObject) != null && "primary".equals(volumeId)
                                                    || uuid != null && uuid.equals(volumeId)) {
                                                newPath = docs.DocumentUtils.getVolumePath(clazz, storageObject);
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception ignored) {
                                    // no volume path; falls back to the root separator below
                                }
                                // Joins the volume path with the part of the tree id after the
                                // colon, trimming a trailing separator from each. Example:
                                // /storage/emulated/0 and primary:Music/ give
                                // /storage/emulated/0/Music. primary: splits to one element, so
                                // the volume path is used alone.
                                if (newPath == null) {
                                    newPath = File.separator;
                                } else {
                                    String separator = File.separator;
                                    if (newPath.endsWith(separator)) {
                                        newPath = text.TextUtil.dropLast(newPath, 1, 0);
                                    }
                                    String[] docIdParts = DocumentsContract.getTreeDocumentId(dirUri).split(":");
                                    String filePath;
                                    if (docIdParts.length < 2 || (filePath = docIdParts[1]) == null) {
                                        filePath = separator;
                                    }
                                    if (filePath.endsWith(separator)) {
                                        filePath = text.TextUtil.dropLast(filePath, 1, 0);
                                    }
                                    if (filePath.length() > 0) {
                                        if (filePath.startsWith(separator)) {
                                            newPath = com.google.android.gms.internal.mlkit_vision_barcode.b_2.i(newPath, filePath);
                                        } else {
                                            newPath = text.TextUtil.concat(newPath, separator, filePath);
                                        }
                                    }
                                }
                            }
                            // newPath can only be null here on the downloads branch, when the id
                            // matched none of its patterns.
                            if (newPath != null) {
                                filePickerDelegate.submit(newPath);
                                return;
                            }
                            filePickerDelegate.fail("unknown_path", "Failed to retrieve directory path.");
                            return;
                        }

                        // Single-file result. A null FileInfo leaves the list empty, and the call
                        // fails with unknown_path instead of submitting.
                        filepicker.FileInfo fileInfo = docs.DocumentUtils.getFileInfo(filePickerDelegate.activity, singleUri, filePickerDelegate.loadDataToMemory);
                        if (fileInfo != null) {
                            list.add(fileInfo);
                        }
                        if (list.isEmpty()) {
                            filePickerDelegate.fail("unknown_path", "Failed to retrieve path.");
                            return;
                        }
                        Log.d("FilePickerDelegate", "File path:" + list.toString());
                        filePickerDelegate.submit(list);
                        return;
                    }
                    // Extras must hold a selectedItems list, read through BundleReader on API 33
                    // and above. Entries that are not Uri are skipped but still counted in index,
                    // so logged numbers match the original positions.
                    if (((Intent) target).getExtras() != null) {
                        Bundle extras = ((Intent) target).getExtras();
                        if (!extras.keySet().contains("selectedItems")) {
                            filePickerDelegate.fail("unknown_path", "Failed to retrieve path from bundle.");
                            return;
                        }
                        ArrayList selectedItems;
                        if (Build.VERSION.SDK_INT >= 33) {
                            selectedItems = filepicker.BundleReader.getSelectedItems(extras);
                        } else {
                            selectedItems = extras.getParcelableArrayList("selectedItems");
                        }
                        if (selectedItems != null) {
                            int index = 0;
                            for (Parcelable parcelable : (ArrayList<Parcelable>) selectedItems) {
                                if (parcelable instanceof Uri) {
                                    Uri uri = (Uri) parcelable;
                                    filepicker.FileInfo fileInfo = docs.DocumentUtils.getFileInfo(filePickerDelegate.activity, uri, filePickerDelegate.loadDataToMemory);
                                    if (fileInfo != null) {
                                        list.add(fileInfo);
                                        Log.d("FilePickerDelegate", "[MultiFilePick] File #" + index + " - URI: " + uri.getPath());
                                    }
                                }
                                index++;
                            }
                        }
                        filePickerDelegate.submit(list);
                        return;
                    }
                }

                filePickerDelegate.fail("unknown_activity", "Unknown activity error, please fill an issue.");
                break;
            }
            // Looks up the session id and returns it through the receiver. The id is null when
            // ANALYTICS_STORAGE is not granted, the session has expired at the current time, or
            // the last session id is 0. A null is sent through receiver.zza, and a RemoteException
            // from it is only logged.
            case 6: {
                zzdl receiver = (zzdl) target;
                EventDispatcher dispatcher = (EventDispatcher) payload;
                androidx.camera.core.impl.K_2 sessionTracker = dispatcher.getSessionTracker();
                Long sessionId;
                if (!sessionTracker.j().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    sessionTracker.zzj().notice.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    PreferenceStore sessionPrefs = sessionTracker.j();
                    long now = ((timing.TimeSource) sessionTracker.zzb()).currentTimeMillis();
                    if (!sessionPrefs.isSessionExpired(now) && sessionTracker.j().lastSessionId.get() != 0L) {
                        sessionId = Long.valueOf(sessionTracker.j().lastSessionId.get());
                    } else {
                        sessionId = null;
                    }
                }
                if (sessionId != null) {
                    PackageHelper packageHelper = dispatcher.service.packageHelper;
                    MeasurementContext.requireComponent(packageHelper);
                    packageHelper.returnLong(receiver, sessionId);
                } else {
                    try {
                        receiver.zza(null);
                    } catch (RemoteException e) {
                        AppLogger logger = dispatcher.service.logger;
                        MeasurementContext.requireService(logger);
                        logger.error.log("getSessionId failed with exception", e);
                    }
                }
                break;
            }
            // Sets measurement enabled to the Boolean in target, passing true as the second
            // argument.
            case 7:
                ((EventDispatcher) payload).setMeasurementEnabled((Boolean) target, true);
                break;
            // Applies a DMA consent update from target. It is stored only when its source has
            // precedence over the stored one; otherwise it is logged as ignored. After storing, a
            // ConsentUpdateTask is queued when the tracker does not use the remote service or the
            // service version is at least 241200; otherwise the tracker reconnects.
            case 8: {
                EventDispatcher dispatcher = (EventDispatcher) payload;
                PreferenceStore prefs = dispatcher.getPreferenceStore();
                ConsentParser update = (ConsentParser) target;
                prefs.assertRunning();
                prefs.assertRunning();
                ConsentParser stored = ConsentParser.parse(prefs.getPreferences().getString("dma_consent_settings", null));
                if (ConsentSettings.hasPrecedence(update.source, stored.source)) {
                    SharedPreferences.Editor editor = prefs.getPreferences().edit();
                    editor.putString("dma_consent_settings", update.serialized);
                    editor.apply();
                    AppLogger logger = dispatcher.getLogger();
                    logger.verbose.log("Setting DMA consent(FE)", update);
                    ScreenTracker tracker = dispatcher.getScreenTracker();
                    tracker.assertRunning();
                    tracker.ensureInitialized();
                    if (!tracker.usesRemoteService() || tracker.getHelper().getServiceVersion() >= 241200) {
                        tracker.assertRunning();
                        tracker.ensureInitialized();
                        tracker.runWhenConnected(new ConsentUpdateTask(tracker, 1));
                    } else {
                        dispatcher.getScreenTracker().reconnect(false);
                    }
                } else {
                    AppLogger logger = dispatcher.getLogger();
                    logger.info.log("Lower precedence consent source ignored, proposed source", update.source);
                }
                break;
            }
            // Sends the current screen to the bound service. A null screen sends id 0 and null
            // names. recordSuccess() runs only if the call returns without a RemoteException.
            case 9: {
                ScreenTracker tracker = (ScreenTracker) payload;
                ServiceInterface service = tracker.service;
                if (service == null) {
                    tracker.getLogger().error.log("Failed to send current screen to service");
                } else {
                    try {
                        ScreenEvent screen = (ScreenEvent) target;
                        if (screen == null) {
                            service.setCurrentScreen(0L, null, null, tracker.getContext().getPackageName());
                        } else {
                            service.setCurrentScreen(screen.id, screen.name,
                                    screen.className, tracker.getContext().getPackageName());
                        }
                        tracker.recordSuccess();
                    } catch (RemoteException e) {
                        tracker.getLogger().error.log("Failed to send current screen to the service", e);
                    }
                }
                break;
            }
            // Handles a service disconnect. Only when a service was bound is it dropped and a
            // reconnect attempted, so repeated disconnect calls do nothing.
            case 10: {
                ServiceConnectionHolder connectionHolder = (ServiceConnectionHolder) payload;
                ScreenTracker tracker = connectionHolder.tracker;
                ComponentName name = (ComponentName) target;
                tracker.assertRunning();
                if (tracker.service != null) {
                    tracker.service = null;
                    tracker.getLogger().verbose.log("Disconnected from device MeasurementService", name);
                    tracker.assertRunning();
                    tracker.connectIfNeeded();
                }
                break;
            }
            // The pending list is created lazily on first use. Tasks keep their queued order, and
            // processPending() runs after each addition.
            case 11: {
                UploadService uploadService = (UploadService) target;
                uploadService.ensureReady();
                Runnable task = (Runnable) payload;
                uploadService.getExecutorGuard().assertRunning();
                if (uploadService.pendingTasks == null) {
                    uploadService.pendingTasks = new ArrayList<>();
                }
                uploadService.pendingTasks.add(task);
                uploadService.processPending();
                break;
            }
            // Builds the upload components in order and attaches each to the service before the
            // count check. A count mismatch is only logged, and the service is marked initialized
            // anyway. After setup, expired rows and stale trigger URIs are removed, the first run
            // time is recorded once, and uploading starts.
            case 12: {
                UploadService uploadService = (UploadService) payload;
                uploadService.getExecutorGuard().assertRunning();
                uploadService.delegate = new UploadDelegate(uploadService);
                UploadStore uploadStore = new UploadStore(uploadService);
                uploadStore.setUp();
                uploadService.store = uploadStore;
                FlagReader flagReader = uploadService.getFlagReader();
                ContextHolder contextHolder = uploadService.contextHolder;
                checks.Checks.checkNotNull(contextHolder);
                flagReader.delegate = contextHolder;
                UploadMetrics uploadMetrics = new UploadMetrics(uploadService);
                uploadMetrics.setUp();
                uploadService.metrics = uploadMetrics;
                CacheManager cacheManager = new CacheManager(uploadService);
                cacheManager.setUp();
                uploadService.cacheManager = cacheManager;
                ServiceBinder serviceBinder = new ServiceBinder(uploadService);
                serviceBinder.setUp();
                uploadService.binder = serviceBinder;
                TaskScheduler taskScheduler = new TaskScheduler(uploadService);
                taskScheduler.setUp();
                uploadService.taskScheduler = taskScheduler;
                uploadService.uploadScheduler = new UploadScheduler(uploadService);
                if (uploadService.expectedComponents != uploadService.initializedComponents) {
                    AppLogger logger = uploadService.getLogger();
                    logger.error.log("Not all upload components initialized", uploadService.expectedComponents, uploadService.initializedComponents);
                }
                uploadService.initialized = true;
                uploadService.getExecutorGuard().assertRunning();
                UploadStore store = uploadService.store;
                UploadService.requireStore(store);
                store.deleteExpired();
                store.assertRunning();
                store.ensureInitialized();
                if (store.isDatabaseReady()) {
                    Flag maxAge = FeatureFlags.TRIGGER_URI_MAX_AGE;
                    // A max age of 0 turns the stale trigger cleanup off.
                    if (((Long) maxAge.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = store.getDatabase();
                        long now = store.getClock().currentTimeMillis();
                        // Deletes rows whose timestamp is more than the max age away from now in
                        // either direction, because of abs. Example: now 2000, max age 1000,
                        // timestamp 500 gives a difference of 1500, so the row is deleted.
                        int deleted = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(now), String.valueOf(maxAge.get(null))});
                        if (deleted > 0) {
                            AppLogger logger = store.getLogger();
                            Integer rowsDeleted = deleted;
                            logger.verbose.log("Deleted stale trigger uris. rowsDeleted", rowsDeleted);
                        }
                    }
                }
                // Recorded only while still 0, so it keeps the time of the first run.
                if (uploadService.metrics.firstRunTime.get() == 0L) {
                    uploadService.metrics.firstRunTime.set(uploadService.getClock().currentTimeMillis());
                }
                uploadService.startUploading();
                break;
            }
            // Queues the triggers in payload on API 30 and above only; on older versions nothing
            // happens. A record is skipped when a stored timestamp for its id is at least its own.
            // Example: stored 100 skips a record at 100 but queues one at 101. processTriggers()
            // runs whether or not anything was queued.
            case 3: {
                EventDispatcher dispatcher = (EventDispatcher) target;
                List triggers = (List) payload;
                dispatcher.assertRunning();
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray timestamps = dispatcher.getPreferenceStore().getTriggerTimestamps();
                    for (TriggerRecord record : (List<TriggerRecord>) triggers) {
                        if (timestamps.contains(record.id) && (Long) timestamps.get(record.id) >= record.timestamp) {
                            continue;
                        }
                        dispatcher.getPendingTriggers().add(record);
                    }
                    dispatcher.processTriggers();
                }
                break;
            }
            // Replaces the cached id with payload. Settings are refreshed only when a previous
            // non-null id differs from the new one. Example: null to abc does not refresh; abc to
            // xyz does.
            case 4: {
                ServiceComponent component = (EventDispatcher) target;
                String newId = (String) payload;
                AppSettings settings = component.getSettings();
                String current = settings.cachedId;
                boolean changed = current != null && !current.equals(newId);
                settings.cachedId = newId;
                if (changed) {
                    component.getSettings().refresh();
                }
                break;
            }
            // Completes the task with the callable's result. An MlTaskException is passed through
            // unchanged, and any other Exception is wrapped in one. An Error is not caught, so it
            // propagates and the completion stays unset.
            case 16: {
                Callable callable = (Callable) target;
                TaskCompletionSource completion = (TaskCompletionSource) payload;
                Object result;
                try {
                    result = callable.call();
                } catch (mltasks.MlTaskException e) {
                    completion.setException(e);
                    return;
                } catch (Exception e) {
                    completion.setException(new mltasks.MlTaskException("Internal error has occurred when executing ML Kit tasks", e));
                    return;
                }
                completion.setResult(result);
                break;
            }
            // Counts one release. The count must not go below 0. Only the call that brings it to 0
            // releases and marks the tracker inactive. Every call runs zzrr.zza() and completes
            // with null.
            case 17: {
                release.ReleaseTracker releaseTracker = (release.ReleaseTracker) target;
                TaskCompletionSource completion = (TaskCompletionSource) payload;
                int remaining = releaseTracker.pendingCount.decrementAndGet();
                checks.Checks.checkState(remaining >= 0);
                if (remaining == 0) {
                    releaseTracker.release();
                    releaseTracker.active.set(false);
                }
                zzrr.zza();
                completion.setResult(null);
                break;
            }
            // Delivers target as a success event on the handler's event sink.
            case 20:
                ((channel.StreamHandler) payload).events.success(target);
                break;
            // Hands the message in target to the dispatcher in payload.
            case 21:
                ((messaging.MessageDispatcher) payload).dispatch((messaging.Message) target);
                break;
            // Reads a future that is already complete. An ExecutionException is unwrapped to its
            // cause for onFailure, and any other throwable goes to onFailure as it is. onSuccess
            // runs only when reading the value succeeds.
            case 13: {
                Future future = (Future) target;
                Object value;
                try {
                    value = docs.DocumentUtils.getDone(future);
                } catch (ExecutionException e) {
                    futures.Callback wrapper = (futures.Callback) payload;
                    wrapper.onFailure(e.getCause());
                    return;
                } catch (Throwable t) {
                    futures.Callback wrapper = (futures.Callback) payload;
                    wrapper.onFailure(t);
                    return;
                }
                ((futures.Callback) payload).onSuccess(value);
                break;
            }
            // Blocks on the queue until the set in payload is empty. Each reference runs its
            // action only if it could still be removed from its refs set, so an action runs at
            // most once. Interrupts are swallowed and the loop continues.
            case 15: {
                ReferenceQueue queue = (ReferenceQueue) target;
                while (!((Set) payload).isEmpty()) {
                    try {
                        cleanup.CleanupRef ref = (cleanup.CleanupRef) queue.remove();
                        if (!ref.refs.remove(ref)) {
                            continue;
                        }
                        ref.clear();
                        ref.action.run();
                    } catch (InterruptedException e) {
                        // keep draining until the set is empty
                    }
                }
                break;
            }
            // Hands the event in payload to the dispatcher in target.
            case 22:
                ((messaging.MessageDispatcher) target).dispatchEvent((events.Event) payload);
                break;
            // Runs target, then keeps pulling tasks from the bounded queue and runs each one. A
            // throwable from a task goes to the exception handler and does not stop the loop. The
            // loop ends when the queue returns no task.
            default: {
                int count = 0;
                do {
                    try {
                        ((Runnable) target).run();
                    } catch (Throwable e) {
                        errors.ExceptionHandlers.handle(scope.EmptyScope.INSTANCE, e);
                    }
                    dispatch.BoundedDispatcher queue = (dispatch.BoundedDispatcher) payload;
                    Runnable next = queue.obtainTask();
                    if (next == null) {
                        return;
                    }
                    target = next;
                    // after 16 tasks, yield back to the underlying dispatcher if it wants to
                } while (++count < 16 || !((dispatch.BoundedDispatcher) payload).dispatcher.isDispatchNeeded());
                dispatch.BoundedDispatcher queue = (dispatch.BoundedDispatcher) payload;
                // Re-dispatches this same instance. Its target now holds the next task, so that
                // task runs first when it resumes.
                queue.dispatcher.dispatch(queue, this);
                break;
            }
        }

    }

    /**
     * Only type 13 gets a custom text: the class's simple name plus the payload callback, attached
     * as a value node at the builder's tail. Every other type uses Object.toString().
     */
    @Override
    public final String toString() {
        int i = this.type;
        switch (i) {
            case 13: {
                format.DescriptionBuilder descriptionBuilder = new format.DescriptionBuilder(StartupTask.class.getSimpleName());
                futures.Callback task = (futures.Callback) this.payload;
                nodes.ValueNode node = new nodes.ValueNode(6, 0);
                descriptionBuilder.tail.next = node;
                descriptionBuilder.tail = node;
                node.value = task;
                return descriptionBuilder.toString();
            }
            default:
                return super.toString();
        }
    }
}
