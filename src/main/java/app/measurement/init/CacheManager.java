/*
 * Adds nothing to UploadComponent; it only passes its owning UploadService up.
 */
package app.measurement.init;

public final class CacheManager extends UploadComponent {
    public CacheManager(UploadService owner) {
        super(owner);
    }
}
