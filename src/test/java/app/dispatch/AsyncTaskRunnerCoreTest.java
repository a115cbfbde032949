/*
 * Drives AsyncTaskRunner with different receivers, payloads, contexts and kind numbers under
 * Robolectric. Each test checks the effects of one kind: a callback getting a value, results
 * posted to the main looper, work started only once, message acknowledgements, replayed lifecycle
 * calls, service registration, paced crash report sending, and secure storage calls answered
 * through a plugin result. Most replies are appended to the shared got list and compared in order.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.*;
import android.graphics.Typeface;
import android.os.*;
import android.support.v4.media.session.j_2;
import channel.*;
import com.google.android.gms.common.api.internal.*;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.CrashServer;
import java.util.*;
import java.util.concurrent.*;
import messaging.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import registry.*;
import reportqueue.ReportQueue;
import reports.CrashReport;
import storageplugin.SecureStorageHandler;
import workruntime.*;

@RunWith(RobolectricTestRunner.class)
public class AsyncTaskRunnerCoreTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty list.
     */
    final List<Object> got = new ArrayList<>();
    final Context app = RuntimeEnvironment.getApplication();
    final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Calls run directly on the test thread. Anything the runner posts to the main handler waits
     * until the main looper is idled.
     */
    void run(Object receiver, Object payload, Object context, int kind) {
        new AsyncTaskRunner(receiver, payload, context, kind, 0).run();
    }

    /**
     * Records success values as they are, errors as "code|message|hasDetails", and notImplemented
     * as a marker string. One list comparison then checks every reply.
     */
    PluginResult result() {
        return new PluginResult() {
            public void success(Object r) { got.add(r); }
            public void error(String c, String m, Object d) { got.add(c + "|" + m + "|" + (d != null)); }
            public void notImplemented() { got.add("notImplemented"); }
        };
    }

    @Test
    public void typefaceToCallback() {
        j_2 request = new j_2();
        // This first run comes before the request has a callback, so it must add nothing. Only the
        // run after b is set delivers the typeface.
        run(request, Typeface.DEFAULT, null, 0);
        request.b = (fonts.FontCallback) got::add;
        run(request, Typeface.DEFAULT, null, 0);
        assertEquals(List.of(Typeface.DEFAULT), got);
    }

    @Test
    public void callableValueViaHandler() {
        consumers.ResultConsumer c = got::add;
        // Kind 2 posts the callable's outcome through the handler. The second callable throws, and
        // its consumer later gets null.
        run((Callable) () -> "v", c, main, 2);
        run((Callable) () -> { throw new Exception(); }, c, main, 2);
        assertTrue(got.isEmpty());
        // Nothing arrives until the main looper runs. Then the values come in call order: "v",
        // then null.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("v", null), got);
    }

    @Test
    public void workStartsOnce() {
        // Using main::post as the executor means started work runs only when the main looper is
        // idled.
        WorkProcessor processor = new WorkProcessor(main::post);
        WorkToken token = new WorkToken("w1", () -> got.add("ran"));
        new AsyncTaskRunner(processor, token, null).run();
        // The same work spec id is refused the second time, so "ran" appears once after idling.
        new AsyncTaskRunner(processor, token, null).run();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("ran"), got);
        // A null processor fails at construction, with a message naming the processor.
        NullPointerException e = assertThrows(NullPointerException.class, () -> new AsyncTaskRunner(null, token, null));
        assertTrue(e.getMessage().contains("processor"));
    }

    @Test
    public void messageAcknowledged() {
        List<MessageRequest> sent = MessengerClient.getInstance(app).service.received;
        int before = sent.size();
        CountDownLatch latch = new CountDownLatch(2);
        // Kind 9 sends one acknowledgement request per event through MessengerClient's service.
        // The second event only has "message_id", yet its request carries it under
        // "google.message_id" and has no product id.
        run(app, new MessageEvent(new Intent().putExtra("google.message_id", "m1").putExtra("google.product_id", 7)), latch, 9);
        run(app, new MessageEvent(new Intent().putExtra("message_id", "m2")), latch, 9);
        // Neither run counts the latch down at once; both reach zero only after the main looper
        // idles.
        assertEquals(2, latch.getCount());
        ShadowLooper.idleMainLooper();
        assertEquals(0, latch.getCount());
        MessageRequest first = sent.get(before), second = sent.get(before + 1);
        assertEquals("m1", first.data.getString("google.message_id"));
        assertEquals(7, first.data.getInt("google.product_id"));
        assertTrue(first.data.getBoolean("supports_message_handled"));
        assertEquals("m2", second.data.getString("google.message_id"));
        assertFalse(second.data.containsKey("google.product_id"));
        // Each sent request gets its own id.
        assertNotEquals(first.id, second.id);
    }

    @Test
    public void noMessageIdSendsNothing() {
        List<MessageRequest> sent = MessengerClient.getInstance(app).service.received;
        int before = sent.size();
        CountDownLatch latch = new CountDownLatch(1);
        // An empty message id counts the latch down at once and sends no request.
        run(app, new MessageEvent(new Intent().putExtra("google.message_id", "")), latch, 9);
        assertEquals(0, latch.getCount());
        assertEquals(before, sent.size());
    }

    LifecycleCallback recorder() {
        return new LifecycleCallback(null) {
            public void onCreate(Bundle b) { got.add("create:" + (b == null ? null : b.getString("x"))); }
            public void onStart() { got.add("start"); }
            public void onResume() { got.add("resume"); }
            public void onStop() { got.add("stop"); }
            public void onDestroy() { got.add("destroy"); }
        };
    }

    @Test
    public void lifecycleReplayed() {
        // Kind 10 takes this state: b set to 3 and the callback's own bundle stored under "key".
        // It replays create with "saved", then start and resume.
        j0_2 f = new j0_2();
        f.b = 3;
        f.c = new Bundle();
        Bundle own = new Bundle();
        own.putString("x", "saved");
        f.c.putBundle("key", own);
        run(recorder(), "key", f, 10);
        k0_2 other = new k0_2();
        other.V0 = 5;
        // Kind 11 with V0 set to 5 replays create with no bundle, then start, resume, stop and
        // destroy.
        run(recorder(), "key", other, 11);
        assertEquals(List.of("create:saved", "start", "resume",
                "create:null", "start", "resume", "stop", "destroy"), got);
    }

    @Test
    public void serviceRegistered() {
        ServiceRegistry registry = new ServiceRegistry();
        ServiceEntry entry = new ServiceEntry("svc", "impl");
        // Kind 22 stores the entry in the registry under its name and answers success with null.
        run(entry, result(), registry, 22);
        assertSame(entry, registry.lookup("svc"));
        assertEquals(Collections.singletonList(null), got);
    }

    @Test
    public void crashReportSentAndPaced() {
        ShadowLog.setLoggable("FirebaseCrashlytics", 3);
        ReportQueue queue = new ReportQueue(600, 2, new CrashServer());
        // The limiter count starts at 3. After two reports it is 0, and the logged delays grow
        // from 0.10 s to 0.20 s.
        queue.limiter.count.set(3);
        CrashReport report = new CrashReport("r1");
        TaskCompletionSource tcs = new TaskCompletionSource();
        new AsyncTaskRunner(queue, report, tcs).run();
        new AsyncTaskRunner(queue, new CrashReport("r2"), new TaskCompletionSource()).run();
        // The completion source is completed with the same report object, and both reports reach
        // the transport.
        assertSame(report, tcs.getTask().getResult());
        assertEquals(2, queue.transport.received.size());
        assertEquals(0, queue.limiter.count.get());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertEquals("Delay for: 0.10 s for report: r1", logs.get(0).msg);
        assertEquals("Delay for: 0.20 s for report: r2", logs.get(1).msg);
    }

    /**
     * Builds the argument map from alternating key/value pairs and runs the call as kind 21
     * against the handler.
     */
    void store(SecureStorageHandler h, String method, Object... kv) {
        Map args = new HashMap();
        for (int i = 0; i < kv.length; i += 2) args.put((String) kv[i], kv[i + 1]);
        run(new PluginCall(method, args), result(), h, 21);
    }

    @Test
    public void secureStorageCalls() {
        SecureStorageHandler h = new SecureStorageHandler(app);
        store(h, "write", "key", "a", "value", "secret");
        store(h, "write", "key", "b", "value", "two");
        // The value is stored under "secure_a", the prefix plus "_" plus the key, and its text
        // does not contain the plain value.
        assertFalse(h.storage.preferences.getString("secure_a", "").contains("secret"));
        store(h, "read", "key", "a");
        store(h, "read", "key", "zz");
        store(h, "readAll");
        store(h, "delete", "key", "b");
        store(h, "containsKey", "key", "b");
        store(h, "deleteAll");
        store(h, "containsKey", "key", "a");
        // Writes, deletes and deleteAll answer null. A read of a missing key gives null, readAll
        // gives every pair, and containsKey gives false once the key is gone.
        assertEquals(Arrays.asList(null, null, "secret", null, Map.of("a", "secret", "b", "two"),
                null, false, null, false), got);
    }

    @Test
    public void secureStorageErrors() {
        SecureStorageHandler h = new SecureStorageHandler(app);
        // A write with no value answers an error with a null code and message and no details.
        store(h, "write", "key", "a");
        // An unknown method answers notImplemented.
        store(h, "rename");
        store(h, "write", "key", "a", "value", "v");
        // Replacing the stored value makes the next read answer an "Exception encountered" error
        // with details. With resetOnError the read answers "Data has been reset" and the entry is
        // removed.
        h.storage.preferences.edit().putString("secure_a", "AAAAAAAAAAAAAAAAAAAAAAAA").commit();
        store(h, "read", "key", "a");
        store(h, "read", "key", "a", "options", Map.of("resetOnError", "true"));
        assertEquals(Arrays.asList("null|null|false", "notImplemented", null,
                "Exception encountered|read|true", "Data has been reset"), got);
        assertFalse(h.storage.preferences.contains("secure_a"));
    }
}
