/*
 * Forwards client calls to a MeasurementService after checkStarted, so every entry point here
 * throws IllegalStateException until the service's start has run. Events are appended to the app's
 * list, instance ids come from the service, and sent bundles are stored or read back per package
 * name.
 */
package measurement;

import android.os.Binder;
import android.os.Bundle;

import app.measurement.init.ServiceInfo;
import app.measurement.init.ServiceInterface;

/** The bound face of the measurement service: what clients call. */
public class MeasurementBinder extends Binder implements RemoteMeasurementService, ServiceInterface {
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

    /** The screen tracker's sends: the instance id and trigger uris are answered, the other kinds kept. */
    @Override
    public Bundle send(String kind, Bundle data, ServiceInfo app) {
        service.checkStarted();
        // Only the instance id and trigger uris kinds return a bundle. Trigger uris returns null
        // when nothing was kept under that kind for the package. The four stored kinds and unknown
        // kinds fall through to a null reply.
        switch (kind) {
            case "app_instance_id":
                Bundle reply = new Bundle();
                reply.putString("id", service.appInstanceId(app.packageName));
                return reply;
            case "trigger_uris":
                return service.keptBundle(kind, app.packageName);
            case "current_screen":
            case "default_parameters":
            case "consent_settings":
            case "dma_consent_settings":
                service.keepBundle(kind, data, app.packageName);
                break;
            default:
                break;
        }
        return null;
    }
}
