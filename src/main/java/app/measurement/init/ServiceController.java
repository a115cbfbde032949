package app.measurement.init;

/** Controls the measurement service connection; started once per context. */
public final class ServiceController extends ServiceComponent {
    public ServiceController(MeasurementContext service) {
        super(service);
    }
}
