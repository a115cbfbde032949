package dispatch;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Runs its queued tasks on an underlying dispatcher. */
public class BoundedDispatcher {
    /**
     * The underlying dispatcher that queued tasks run on.
     */
    public interface Dispatcher {
        boolean isDispatchNeeded();

        void dispatch(BoundedDispatcher context, Runnable block);
    }

    public final Dispatcher dispatcher;
    /**
     * A concurrent queue, so tasks can be added and polled from different threads without a lock.
     */
    public final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public BoundedDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Next queued task, or null when the queue is empty. */
    public Runnable obtainTask() {
        return queue.poll();
    }
}
