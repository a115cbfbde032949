package release;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** A resource shared by pendingCount users; the last one to finish releases it. */
public abstract class ReleaseTracker {
    /**
     * Atomic fields let users on different threads count down without a lock.
     */
    public final AtomicInteger pendingCount = new AtomicInteger();
    public final AtomicBoolean active = new AtomicBoolean();

    public abstract void release();
}
