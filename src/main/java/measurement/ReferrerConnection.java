package measurement;

/** The connection to the install referrer service, run by the measurement runtime. */
public class ReferrerConnection {
    public final MeasurementRuntime runtime;

    /**
     * The runtime is shared and is not copied.
     */
    public ReferrerConnection(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }
}
