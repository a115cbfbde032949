/*
 * A ServiceComponent built on a MeasurementContext that adds nothing to its base class.
 */
package app.measurement.init;

public final class ServiceController extends ServiceComponent {
    public ServiceController(MeasurementContext service) {
        super(service);
    }
}
