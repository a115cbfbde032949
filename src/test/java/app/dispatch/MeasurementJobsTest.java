/*
 * Runs measurement kinds of AsyncTaskRunner under Robolectric: install referrer requests,
 * conditional and user properties, event logging with campaign renaming and EES rule edits, app
 * instance id reads under consent, and finishing an upload job. Shared state is a started
 * MeasurementService behind a MeasurementBinder plus a MeasurementServiceClient with cached
 * settings. Results are checked through the service's maps, the AtomicReference r and lines logged
 * under "FA".
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.app.job.JobParameters;
import android.os.*;
import app.measurement.init.ConsentType;
import com.google.android.gms.internal.measurement.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import jobs.UploadJobHandler;
import measurement.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import referrer.ReferrerRequest;

@RunWith(RobolectricTestRunner.class)
public class MeasurementJobsTest {
    MeasurementService s = new MeasurementService();
    MeasurementBinder mb = new MeasurementBinder(s);
    AppMetadata a = new AppMetadata("p", "g");
    MeasurementServiceClient cl = new MeasurementServiceClient(RuntimeEnvironment.getApplication());
    CachedSetting cs = cl.settings().cachedAppInstanceId;
    AtomicReference<String> r = new AtomicReference<>();
    { s.start(); }

    /**
     * Runs on the test thread, with 0 as the runner's last argument.
     */
    void run(int kind, Object receiver, Object payload, Object ctx) {
        new AsyncTaskRunner(receiver, payload, ctx, kind, 0).run();
    }

    boolean logged(String m) {
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.startsWith(m));
    }

    /**
     * Kind 12 is submitted to the runtime's worker. Each binder outcome ends with "Unexpected call
     * on client side" as the failure's cause, plus a matching log line.
     */
    void referrer(zzbz z, String log) {
        var rt = new MeasurementRuntime();
        assertEquals("Unexpected call on client side", assertThrows(Exception.class, () -> rt.worker.submit(
                new AsyncTaskRunner(z, null, new ReferrerRequest(new ReferrerConnection(rt), ""), 12, 0)).get()).getCause().getMessage());
        assertTrue(logged(log));
    }

    @Test public void referrer() {
        referrer(b -> null, "Install Referrer Service returned");
        referrer(b -> { throw new RemoteException(); }, "Exception occurred");
        // A null binder logs "Attempting to use" before failing the same way.
        referrer(null, "Attempting to use");
    }

    @Test public void referrerOffWorker() {
        // On the test thread, kind 12 fails with "Call expected from worker thread" before
        // anything is logged.
        assertEquals("Call expected from worker thread", assertThrows(Exception.class, () -> run(12, null, null,
                new ReferrerRequest(new ReferrerConnection(new MeasurementRuntime()), ""))).getMessage());
        assertFalse(logged("Attempting"));
    }

    void props(String v) {
        // Kind 13 sets a conditional property and kind 16 a user property for app "p".
        run(13, new ConditionalProperty(new UserProperty("c", v)), a, mb);
        run(16, new UserProperty("u", v), a, mb);
    }

    @Test public void properties() {
        props("v");
        assertEquals("vv", "" + s.conditionalProperties.get("p").get("c").property.getValue() + s.userProperties.get("p").get("u").getValue());
        // A null value removes both properties, leaving empty maps for "p".
        props(null);
        assertEquals("{}{}", "" + s.conditionalProperties.get("p") + s.userProperties.get("p"));
    }

    @Test(expected = IllegalStateException.class) public void notStarted() {
        // An unstarted service makes kind 16 throw IllegalStateException.
        run(16, null, a, new MeasurementBinder(new MeasurementService()));
    }

    Event log(int kind, String name, String v) {
        var b = new Bundle();
        b.putString("_cis", v);
        var e = new Event(name, new EventParams(b), "o", 5);
        // Kinds below 15 take the app id "p" as payload; from 15 on they take the AppMetadata.
        run(kind, e, kind < 15 ? "p" : a, mb);
        return e;
    }

    @Test public void logEvent() {
        // Kind 14 stores the same event object under "p".
        assertEquals(List.of(log(14, "_e", "")), s.events.get("p"));
    }

    @Test public void campaignRenamed() {
        log(15, "_cmp", "referrer API");
        var e = s.events.get("p").get(0);
        // The "_cmp" event is stored as "_cmpx", while origin "o", timestamp 5 and the "_cis"
        // value carry over.
        assertEquals("_cmpxo5referrer API", e.name + e.origin + e.timestamp + e.params.bundle.get("_cis"));
    }

    /**
     * Installs a config and an EES runtime with one rule for "p", so kind 15 events pass through
     * the rule.
     */
    void ees(zzb.Rule rule) {
        var rt = new zzb();
        rt.rules.add(rule);
        s.configStore.configs.put("p", new zzfx.zzd(1));
        s.configStore.eesRuntimes.put("p", rt);
    }

    @Test public void eesEdits() {
        ees(c -> {
            // The rule rewrites the event under the original's name with 7 and param k=v, and adds
            // a created event "n". The store then holds "_s" with k=v, followed by "n".
            c.current = new zzad(c.original.zzb(), 7, Map.of("k", "v"));
            return c.created.add(new zzad("n", 8, Map.of()));
        });
        log(15, "_s", "");
        var g = s.events.get("p");
        assertEquals("_svn", g.get(0).name + g.get(0).params.bundle.get("k") + g.get(1).name);
    }

    @Test public void eesError() {
        // When the rule throws zzc, the event is stored unchanged and "EES error" is logged.
        ees(c -> { throw new zzc(""); });
        assertEquals(List.of(log(15, "_s", "")), s.events.get("p"));
        assertTrue(logged("EES error"));
    }

    void grant(boolean g) {
        cl.settings().consentState().set(ConsentType.ANALYTICS_STORAGE, g);
    }

    @Test public void appInstanceId() {
        // With consent granted, kind 17 puts the service's id into r, the client identity and the
        // cached preference.
        cl.service = mb;
        grant(true);
        run(17, r, a, cl);
        var id = s.appInstanceId("p");
        assertEquals(id + id + id, r.get() + cl.identity().appInstanceId + cs.prefs.getString(cs.key, null));
        // Kind 18 hands the callback a bundle holding the same id under VALUE_KEY.
        run(18, a, (zzdl) b -> r.set(b.getString(MeasurementUtils.VALUE_KEY) + 8), cl);
        assertEquals(id + 8, r.get());
    }

    zzdl z = b -> r.set(b.getString(MeasurementUtils.VALUE_KEY));

    @Test public void consentDenied() {
        for (int k = 17; k < 19; k++) {
            appInstanceId();
            // After consent is denied, either kind yields a null id and the cached preference is
            // removed. Each loop first restores the granted state through appInstanceId.
            grant(false);
            run(k, k < 18 ? r : a, k < 18 ? a : z, cl);
            assertEquals("nullnullfalse", "" + r.get() + cl.identity().appInstanceId + cs.prefs.contains(cs.key));
        }
    }

    @Test public void noService() {
        grant(true);
        // With no service set on the client, each kind logs "Failed to get app..." once.
        run(17, r, a, cl);
        run(18, a, z, cl);
        assertEquals(2, ShadowLog.getLogsForTag("FA").stream().filter(l -> l.msg.startsWith("Failed to get app")).count());
    }

    /**
     * A thread waiting on r's monitor must be woken by kind 17 within 9 seconds.
     */
    @Test public void waiterWakes() throws Exception {
        var f = new FutureTask<>(() -> { synchronized (r) { r.wait(); } return 0; });
        var t = new Thread(f);
        t.start();
        while (t.getState() != Thread.State.WAITING) Thread.yield();
        run(17, r, a, cl);
        f.get(9, TimeUnit.SECONDS);
    }

    @Test public void finishJob() {
        var p = Shadow.newInstanceOf(JobParameters.class);
        var g = new ArrayList<>();
        // Kind 19 hands the JobParameters to the handler's callback once and logs the processed
        // message.
        run(19, new UploadJobHandler(g::add), new MeasurementLog(), p);
        assertEquals(List.of(p), g);
        assertTrue(logged("AppMeasurementJobService processed"));
    }
}
