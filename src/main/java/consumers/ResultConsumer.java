package consumers;

/** Receives one result value. */
public interface ResultConsumer<T> {
    /**
     * Receives one value per call.
     */
    void accept(T value);
}
