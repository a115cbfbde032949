package holders;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

/** Work queued on the guard runs only while no thread owns it; the owner drains it when done. */
public class StateGuard {
    /**
     * Null while no thread owns the guard.
     */
    public final AtomicReference<Thread> runningThread = new AtomicReference<>();
    public final Queue<Runnable> pending = new ConcurrentLinkedQueue<>();
    /** A guarded string value (kept in memory here; subclasses may persist it). */
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** Runs the queued work in order, stopping as soon as a thread owns the guard. */
    public void drain() {
        Runnable next;
        // Ownership is checked again before each task, so once a thread takes the guard, the
        // remaining tasks wait for that owner's drain.
        while (runningThread.get() == null && (next = pending.poll()) != null) {
            next.run();
        }
    }
}
