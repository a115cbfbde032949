package app.measurement.init;

/** The upload service's delegate, built first by StartupTask type 12. */
public final class UploadDelegate {
    public final UploadService owner;

    public UploadDelegate(UploadService owner) {
        this.owner = owner;
    }
}
