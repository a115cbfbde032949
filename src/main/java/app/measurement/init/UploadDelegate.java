/*
 * Keeps a reference to its UploadService and holds no other state.
 */
package app.measurement.init;

public final class UploadDelegate {
    public final UploadService owner;

    public UploadDelegate(UploadService owner) {
        this.owner = owner;
    }
}
