/*
 * Tests measurement startup and the parts it wires up, all driven through StartupTask with a
 * target, an argument and an int kind. start() may grant network permissions, then builds a
 * MeasurementContext and runs kind 1 with StartupParams. It keeps the context's preference store
 * and event dispatcher for later checks. Checks read the measurement shared preferences, FA log
 * lines, SQLite tables and a bound MeasurementService. Static flags changed by a test are reset
 * after the runs that need them.
 */
package app.measurement.init;

import static android.database.DatabaseUtils.queryNumEntries;
import static org.junit.Assert.*;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.*;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MeasurementStartupTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Startup writes to this same preference file, so assertions read it directly.
     */
    final SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
    final List<Object> sent = new ArrayList<>();
    MeasurementContext c;
    PreferenceStore p;
    EventDispatcher d;
    /**
     * Stays null unless a test sets it before start(), so StartupParams usually carries no init
     * params.
     */
    zzdt params;

    /**
     * Permissions are granted before the context is built, because kind 1 checks them, as the
     * missing-permission test shows.
     */
    void start(String appId, boolean granted) {
        if (granted) {
            Shadows.shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        }
        c = new MeasurementContext(app, appId, "ad");
        run(new StartupParams(0, params), c, 1);
        p = c.preferenceStore;
        d = c.eventDispatcher;
    }

    static void run(Object target, Object arg, int type) {
        new StartupTask(target, arg, type).run();
    }

    static long logged(String s) {
        // Counts exact matches of an FA message, so a test can require a line to appear exactly
        // once.
        return ShadowLog.getLogsForTag("FA").stream().filter(l -> l.msg.equals(s)).count();
    }

    @Test
    public void startup() {
        var info = app.getApplicationInfo();
        info.metaData = new android.os.Bundle();
        // Manifest metadata that denies analytics storage must be stored as consent with source
        // -10.
        info.metaData.putBoolean("google_analytics_default_allow_analytics_storage", false);
        start("g", true);
        assertEquals(1, logged("App measurement initialized, version: 102001"));
        assertEquals("source=-10&analytics_storage=denied", prefs.getString("consent_settings", null));
        assertEquals(c.firstOpenTime, prefs.getLong("first_open_time", 0));
        assertEquals("g ad", prefs.getString("gmp_app_id", null) + " " + prefs.getString("admob_app_id", null));
        // Every component counted at init must have been initialized.
        assertTrue(c.initialized && p.startupFlag.get() && c.componentCount == c.initCount.get());
        // The TCF string is written after startup and reaches the dispatcher once the looper
        // idles, so preference changes are observed after startup.
        p.getDefaultPreferences().edit().putString("IABTCF_TCString", "CP2").apply();
        ShadowLooper.idleMainLooper();
        assertEquals("CP2", d.tcfData.getString("IABTCF_TCString"));
        // Running kind 1 again on an initialized context throws.
        assertEquals("Can't initialize twice", assertThrows(IllegalStateException.class, () -> run(new StartupParams(0, null), c, 1)).getMessage());
    }

    @Test
    public void appIdChange() {
        // A stored app id that differs from the new one clears the prefs, including the unrelated
        // key x and the disabled flag, before the new id is stored.
        prefs.edit().putString("gmp_app_id", "old").putBoolean("measurement_enabled", false).putInt("x", 1).apply();
        start("g", true);
        assertFalse(prefs.getBoolean("measurement_enabled", true) || prefs.contains("x"));
        assertEquals("g", prefs.getString("gmp_app_id", null));
    }

    @Test
    public void initParamsConsent() {
        params = new zzdt();
        // Consent taken from init params, with no app id, gets source 30.
        params.zzg = "analytics_storage=denied";
        start(null, true);
        assertEquals(30, p.getConsentSettings().source);
    }

    @Test
    public void missingPermissions() {
        start("g", false);
        // The product is 1 only if each missing-permission line is logged exactly once.
        assertEquals(1, logged("App is missing INTERNET permission") * logged("App is missing ACCESS_NETWORK_STATE permission"));
        // Without permissions no app id is stored, yet the startup flag is still set.
        assertFalse(prefs.contains("gmp_app_id"));
        assertTrue(p.startupFlag.get());
    }

    @Test
    public void delayedTask() {
        var host = new TaskHost(new android.os.Handler(app.getMainLooper()));
        var task = new DelayedTask(host, () -> sent.add(1));
        // The kind-0 task is run three times but sends only once, and afterwards it is still
        // posted on the host handler.
        task.schedule(10);
        var t = new StartupTask(host, task, 0);
        t.run();
        t.run();
        // The static toggle is switched back so later tests see it off.
        toggle.FeatureToggle.enabled = true;
        t.run();
        toggle.FeatureToggle.enabled = false;
        assertEquals(List.of(1), sent);
        assertTrue(host.getHandler().hasCallbacks(t));
    }

    @Test
    public void upload() {
        start("g", true);
        var s = new UploadService(c, (a, f) -> null);
        run(null, s, 12);
        // Kind 12 initializes the upload service and expects five components.
        assertTrue(s.initialized && s.uploading && s.expectedComponents == 5 && s.initializedComponents == 5);
        var db = s.store.getDatabase();
        long now = System.currentTimeMillis(), day = 86400000L, first = s.metrics.firstRunTime.get();
        // One trigger URI is current, one is 40 days old and one is 40 days ahead, and the queue
        // row is 61 days old. After the next run one row is left across both tables.
        db.execSQL("INSERT INTO trigger_uris (timestamp_millis) VALUES (?), (?), (?)", new Object[]{now, now - 40 * day, now + 40 * day});
        db.execSQL("INSERT INTO queue (creation_timestamp) VALUES (?)", new Object[]{now - 61 * day});
        run(null, s = new UploadService(c, s.contextHolder), 12);
        assertEquals(1, queryNumEntries(db, "trigger_uris") + queryNumEntries(db, "queue"));
        // With the max age set to 0, the row at timestamp 0 survives the next run, and the
        // first-run time stays the same across runs. The flag is then restored to 2592000000,
        // which is 30 days in milliseconds.
        FeatureFlags.TRIGGER_URI_MAX_AGE.value = 0L;
        db.execSQL("INSERT INTO trigger_uris (timestamp_millis) VALUES (0)");
        run(null, s = new UploadService(c, s.contextHolder), 12);
        FeatureFlags.TRIGGER_URI_MAX_AGE.value = 2592000000L;
        assertTrue(queryNumEntries(db, "trigger_uris") == 2 && first == s.metrics.firstRunTime.get());
        // The two-argument StartupTask runs the runnable and leaves no pending task.
        new StartupTask(s, () -> sent.add(11)).run();
        assertTrue(sent.contains(11) && s.pendingTasks.isEmpty());
        s.apps.put("a", new ServiceInfo("a", "p", null));
        var h = new UploadHolder(s);
        // Kind 2 writes a user attribute only for an app present in apps, so b is ignored, and a
        // null value for a deletes the row.
        run(new UploadRequest("a", "n", new PropertyValue("v")), h, 2);
        run(new UploadRequest("b", "n", new PropertyValue("v")), h, 2);
        assertEquals(1, queryNumEntries(db, "user_attributes"));
        run(new UploadRequest("a", "n", new PropertyValue(null)), h, 2);
        assertEquals(0, queryNumEntries(db, "user_attributes"));
    }

    @Test
    public void dispatcher() {
        start("g", true);
        prefs.edit().putLong("trigger_timestamp_1", 100).apply();
        // Kind 3 keeps the later timestamp for each trigger: the stored 100 beats 50 for trigger
        // 1, and trigger 2 takes 70.
        run(d, List.of(new TriggerRecord(1, 50), new TriggerRecord(2, 70)), 3);
        assertEquals("{1=100, 2=70}", p.getTriggerTimestamps().toString());
        var a = c.appSettings;
        a.sessionStart = 5;
        // Kind 4 resets the session start for "y" but not for "x".
        run(d, "x", 4);
        assertEquals(5, a.sessionStart);
        run(d, "y", 4);
        assertEquals(0, a.sessionStart);
        var svc = new AppMeasurementDynamiteService();
        svc.a = c;
        // Kind 5 sets the interceptor only once: a second non-null interceptor throws, and null
        // clears it.
        run(new intercept.EventInterceptor() { }, svc, 5);
        assertEquals("EventInterceptor already set.", assertThrows(IllegalStateException.class, () -> run(new intercept.EventInterceptor() { }, svc, 5)).getMessage());
        run(null, svc, 5);
        assertNull(d.interceptor);
        // Kind 7 with false disables measurement in prefs and stops collection.
        run(false, d, 7);
        assertFalse(prefs.getBoolean("measurement_enabled", true) || d.collecting);
        // Kind 6 answers the callback with a bundle whose r is the last session id, or with null.
        // Only the first call, with session 7, gets 7. Session 0, last activity at time 1, and
        // replaced consent each give null.
        zzdl r = b -> sent.add(b == null ? null : b.getLong("r"));
        p.lastSessionId.set(7);
        run(r, d, 6);
        p.lastSessionId.set(0);
        run(r, d, 6);
        p.lastActivity.set(1);
        p.lastSessionId.set(7);
        run(r, d, 6);
        p.lastActivity.set(System.currentTimeMillis());
        p.setConsent(new ConsentSettings(null, false, 0), 0);
        run(r, d, 6);
        assertEquals("[7, null, null, null]", sent.toString());
    }

    @Test
    public void service() {
        var service = new measurement.MeasurementService();
        service.start();
        // The fake service is bound for the GMS START intent, so the screen tracker connects to it
        // once the looper idles.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new android.content.Intent("com.google.android.gms.measurement.START")
                .setPackage("com.google.android.gms"), new android.content.ComponentName("com.google.android.gms", "S"), new measurement.MeasurementBinder(service));
        start("g", true);
        ShadowLooper.idleMainLooper();
        var t = c.screenTracker;
        String pkg = app.getPackageName();
        assertTrue(service.keptBundle("default_parameters", pkg).isEmpty());
        var id = new java.util.concurrent.atomic.AtomicReference<String>();
        t.fetchInstanceId(id);
        assertEquals(service.appInstanceId(pkg), id.get());
        // Kind 9 sends the current screen to the service, and null clears its name.
        run(new ScreenEvent(3, "h", "M"), t, 9);
        assertEquals("3h", service.keptBundle("current_screen", pkg).getLong("id") + service.keptBundle("current_screen", pkg).getString("name"));
        run(null, t, 9);
        assertNull(service.keptBundle("current_screen", pkg).getString("name"));
        // Kind 8 applies DMA consent. Source 10 is kept, and the later proposal from source 40 is
        // logged as lower precedence and ignored.
        run(new ConsentParser(false, 10, null, null), d, 8);
        run(new ConsentParser(true, 40, null, null), d, 8);
        assertEquals("source=10&ad_user_data=denied", prefs.getString("dma_consent_settings", null));
        assertNull(t.service);
        assertEquals(1, logged("Lower precedence consent source ignored, proposed source: 40"));
        var gms = new android.content.pm.PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Once a GMS package with this version is installed, consent from source 5 reaches the
        // service's kept bundle.
        gms.setLongVersionCode(241200);
        Shadows.shadowOf(app.getPackageManager()).installPackage(gms);
        ShadowLooper.idleMainLooper();
        run(new ConsentParser(true, 5, null, null), d, 8);
        assertEquals("source=5&ad_user_data=granted", service.keptBundle("dma_consent_settings", pkg).getString("dma_consent_settings"));
        // Two disconnects through kind 10 log only once and leave binding set. After them, sending
        // the screen fails and is logged.
        run(null, t.connection, 10);
        run(null, t.connection, 10);
        assertTrue(t.binding);
        assertEquals(1, logged("Disconnected from device MeasurementService: null"));
        run(null, t, 9);
        assertEquals(1, logged("Failed to send current screen to service"));
    }
}
