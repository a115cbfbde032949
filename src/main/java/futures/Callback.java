package futures;

/** Receives the outcome of a finished future. */
public interface Callback<V> {
    /**
     * Exactly one of the two methods is called for a finished future.
     */
    void onSuccess(V value);

    void onFailure(Throwable error);
}
