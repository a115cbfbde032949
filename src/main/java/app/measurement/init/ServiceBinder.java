/*
 * Adds nothing to UploadComponent; it only passes its owning UploadService up.
 */
package app.measurement.init;

public final class ServiceBinder extends UploadComponent {
    public ServiceBinder(UploadService owner) {
        super(owner);
    }
}
