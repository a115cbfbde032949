/*
 * Holds only the UploadService it was built with.
 */
package app.measurement.init;

public final class UploadHolder {
    public final UploadService service;

    public UploadHolder(UploadService service) {
        this.service = service;
    }
}
