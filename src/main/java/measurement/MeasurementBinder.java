package measurement;

/** The bound face of the measurement service: what clients call. */
public class MeasurementBinder implements RemoteMeasurementService {
    public final MeasurementService service;

    public MeasurementBinder(MeasurementService service) {
        this.service = service;
    }

    public void dispatchEvent(Event event, AppMetadata app) {
        service.checkStarted();
        service.logEventForApp(event, app.packageName);
    }

    @Override
    public String getAppInstanceId(AppMetadata app) {
        service.checkStarted();
        return service.appInstanceId(app.packageName);
    }
}
