/*
 * Stores a reference to its owning UploadService and nothing more.
 */
package app.measurement.init;

public final class UploadScheduler {
    public final UploadService owner;

    public UploadScheduler(UploadService owner) {
        this.owner = owner;
    }
}
