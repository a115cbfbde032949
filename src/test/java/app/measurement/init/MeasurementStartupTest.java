package app.measurement.init;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MeasurementStartupTest {
    static final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);

    static MeasurementContext start(String gmpAppId, zzdt params, boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        }
        MeasurementContext c = new MeasurementContext(app, gmpAppId, "ca-app-pub-1~2");
        new StartupTask(new StartupParams(0, params), c, 1).run();
        return c;
    }

    static long logged(String text) {
        return ShadowLog.getLogsForTag("FA").stream().filter(l -> l.msg.equals(text)).count();
    }

    @Test
    public void startsWithManifestConsentAndTcf() {
        Bundle meta = new Bundle();
        meta.putBoolean("google_analytics_default_allow_analytics_storage", false);
        app.getApplicationInfo().metaData = meta;
        SharedPreferences tcf = app.getSharedPreferences(app.getPackageName() + "_preferences", 0);
        tcf.edit().putString("IABTCF_TCString", "CP1").commit();
        MeasurementContext c = start("1:1:android:a", null, true);
        ConsentSettings consent = c.preferenceStore.getConsentSettings();
        assertEquals(1, logged("App measurement initialized, version: 102001"));
        assertEquals(-10, consent.source);
        assertFalse(consent.isGranted(ConsentType.ANALYTICS_STORAGE));
        assertEquals(c.firstOpenTime, prefs.getLong("first_open_time", 0));
        assertEquals("1:1:android:a", prefs.getString("gmp_app_id", null));
        assertEquals("ca-app-pub-1~2", prefs.getString("admob_app_id", null));
        assertTrue(c.initialized && c.preferenceStore.startupFlag.get());
        assertEquals(c.componentCount, c.initCount.get());
        assertEquals("CP1", c.eventDispatcher.tcfData.getString("IABTCF_TCString"));
        tcf.edit().putString("IABTCF_TCString", "CP2").commit();
        ShadowLooper.idleMainLooper();
        assertEquals("CP2", c.eventDispatcher.tcfData.getString("IABTCF_TCString"));
        assertThrows("Can't initialize twice", IllegalStateException.class,
                () -> new StartupTask(new StartupParams(0, null), c, 1).run());
    }

    @Test
    public void changedAppIdWipesAllButMeasurementEnabled() {
        prefs.edit().putString("gmp_app_id", "old").putBoolean("measurement_enabled", false).putLong("first_open_time", 5).commit();
        MeasurementContext c = start("new", null, true);
        assertFalse(prefs.getBoolean("measurement_enabled", true));
        assertEquals(c.firstOpenTime, prefs.getLong("first_open_time", 0));
        assertEquals("new", prefs.getString("gmp_app_id", null));
    }

    @Test
    public void initParamsConsentWithoutGmpAppId() {
        zzdt params = new zzdt();
        params.zzg = "analytics_storage=denied";
        assertEquals(30, start(null, params, true).preferenceStore.getConsentSettings().source);
    }

    @Test
    public void missingPermissionsSkipUpload() {
        MeasurementContext c = start("1:1:android:a", null, false);
        assertEquals(1, logged("App is missing INTERNET permission"));
        assertEquals(1, logged("App is missing ACCESS_NETWORK_STATE permission"));
        assertNull(prefs.getString("gmp_app_id", null));
        assertTrue(c.preferenceStore.startupFlag.get());
    }
}
