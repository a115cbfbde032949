/*
 * Tests StartupTask, a Runnable whose int kind selects what run() does with its target and
 * payload. Each test builds a task, runs it on the test thread unless noted, and checks what
 * reached the shared log list. The kinds used here cover future callbacks, result delivery,
 * reference cleanup, Task completion, release counting, guarded runs, event streams and message
 * dispatch. The last test drains a bounded queue.
 */
package app.measurement.init;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.*;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcurrencyHelpersTest {
    /**
     * Shared by the task and every callback, so its order shows the order of effects.
     */
    final List<Object> log = new ArrayList<>();

    void run(Object target, Object payload, int type) {
        new StartupTask(target, payload, type).run();
    }

    @Test
    public void futureCallback() {
        var cb = new futures.Callback<Object>() {
            public void onSuccess(Object v) { log.add(v); }
            public void onFailure(Throwable t) { log.add(t); }
            public String toString() { return "cb"; }
        };
        var cause = new IOException();
        // Kind 13 takes a done future and a callback. A value goes to onSuccess, and a failure's
        // own cause, not a wrapper, goes to onFailure.
        run(CompletableFuture.completedFuture("v"), cb, 13);
        run(CompletableFuture.failedFuture(cause), cb, 13);
        assertEquals(List.of("v", cause), log);
        // toString wraps the callback's own toString.
        assertEquals("StartupTask{cb}", new StartupTask(null, cb, 13).toString());
    }

    @Test
    public void resultDelivery() {
        var r = new results.Result();
        run(r, new handlers.ResultHandler(log::add), 14);
        assertEquals(List.of(r), log);
    }

    @Test
    public void cleanup() {
        var q = new ReferenceQueue<Object>();
        var set = new HashSet<cleanup.CleanupRef>();
        // Both references are enqueued, but only the one still in the set has its action run, so
        // removing it from the set cancels its cleanup.
        new cleanup.CleanupRef(this, q, set, () -> log.add("a")).enqueue();
        var gone = new cleanup.CleanupRef(this, q, set, () -> log.add("b"));
        set.remove(gone);
        gone.enqueue();
        run(q, set, 15);
        assertEquals(List.of("a"), log);
    }

    /**
     * Kind 16 runs the Callable and completes the source with its result or exception.
     */
    Task<Object> ml(Callable<?> c) {
        var t = new TaskCompletionSource<Object>();
        run(c, t, 16);
        return t.getTask();
    }

    @Test
    public void mlTask() {
        var e = new mltasks.MlTaskException("m", null);
        var io = new IOException();
        assertEquals("r", ml(() -> "r").getResult());
        assertSame(e, ml(() -> { throw e; }).getException());
        // An MlTaskException is set as it is, while an IOException arrives wrapped, so its cause
        // is checked.
        assertSame(io, ml(() -> { throw io; }).getException().getCause());
    }

    @Test
    public void releaseTracker() {
        var t = new release.ReleaseTracker() {
            public void release() { log.add(active.get()); }
        };
        // With a pending count of 2, release runs once, on the second call, while active is still
        // true, and active is cleared after. A third call throws IllegalStateException.
        t.pendingCount.set(2);
        t.active.set(true);
        run(t, new TaskCompletionSource<>(), 17);
        run(t, new TaskCompletionSource<>(), 17);
        assertEquals(List.of(true), log);
        assertFalse(t.active.get());
        assertThrows(IllegalStateException.class, () -> run(t, null, 17));
    }

    @Test
    public void guardedRun() {
        var g = new holders.StateGuard();
        g.pending.add(() -> log.add("d"));
        // Items left in pending run after the runnable finishes, as true comes before the first d.
        // They still run when the runnable throws, which gives the second d.
        run(g, (Runnable) () -> { g.drain(); log.add(g.runningThread.get() == Thread.currentThread()); }, 18);
        g.pending.add(() -> log.add("d"));
        assertThrows(ArithmeticException.class, () -> run(g, (Runnable) () -> log.add(1 / 0), 18));
        assertEquals(List.of(true, "d", "d"), log);
        // If runningThread already holds another thread, run() refuses with IllegalStateException.
        g.runningThread.set(new Thread());
        assertThrows(IllegalStateException.class, () -> run(g, null, 18));
    }

    @Test
    public void streamAndMessages() {
        var h = new channel.StreamHandler();
        h.events = log::add;
        // Kind 20 pushes the target into the handler's events. Kind 21 gives a message to a
        // dispatcher and kind 22 gives an event, and both reach the same sink.
        run("e", h, 20);
        var d = new messaging.MessageDispatcher(log::add);
        var m = new messaging.Message();
        var ev = new events.Event();
        run(m, d, 21);
        run(d, ev, 22);
        assertEquals(List.of("e", m, ev), log);
    }

    @Test
    public void boundedLoop() throws Exception {
        var q = new dispatch.BoundedDispatcher(new dispatch.BoundedDispatcher.Dispatcher() {
            public boolean isDispatchNeeded() { return true; }
            public void dispatch(dispatch.BoundedDispatcher c, Runnable r) { log.add(r instanceof StartupTask ? "D" : r); }
        });
        // Queues tasks 1 to 19.
        for (int i = 1; i < 20; i++) {
            int n = i;
            q.queue.add(() -> log.add(n));
        }
        // The log shows the failing runnable's error reaching the thread's handler, then 15 queued
        // tasks running, then the task handing itself back to the dispatcher as D. The explicit
        // run() then finishes tasks 16 to 19.
        var task = new StartupTask((Runnable) () -> log.add(1 / 0), q, 99);
        var th = new Thread(task);
        th.setUncaughtExceptionHandler((t, e) -> log.add("E"));
        th.start();
        th.join();
        task.run();
        assertEquals("[E, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, D, 16, 17, 18, 19]", log.toString());
    }
}
