package futures;

import java.util.concurrent.CompletableFuture;

/** A future that its producer completes by hand, with a value or a failure. */
public class SettableResult<V> extends CompletableFuture<V> {
    /**
     * Returns false if the future was already completed; the first completion wins.
     */
    public boolean set(V value) {
        return complete(value);
    }

    public boolean setException(Throwable t) {
        return completeExceptionally(t);
    }
}
