package cleanup;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** Runs its action once its referent is collected; it stays in refs until then. */
public class CleanupRef extends PhantomReference<Object> {
    public final Set<CleanupRef> refs;
    public final Runnable action;

    public CleanupRef(Object referent, ReferenceQueue<Object> queue, Set<CleanupRef> refs, Runnable action) {
        // PhantomReference.get() always returns null, so the action cannot reach the referent.
        super(referent, queue);
        this.refs = refs;
        this.action = action;
        // Being held in refs keeps this reference reachable. A phantom reference that is itself
        // collected is never enqueued, so its action would never run.
        refs.add(this);
    }
}
