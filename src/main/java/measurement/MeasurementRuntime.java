package measurement;

/** The measurement components that client-side connections share. */
public class MeasurementRuntime {
    public final MeasurementWorker worker = new MeasurementWorker();
    public final MeasurementLog log = new MeasurementLog();

    /** Refuses a component that was never created. */
    public static void ensureActive(Object component) {
        // Reports a component that was never created as IllegalStateException instead of a later
        // NullPointerException.
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
