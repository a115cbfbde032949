/*
 * Passes a null app and data, which kinds 1 and 2 never read.
 */
package app.measurement.init;

public final class ConsentUpdateTask extends BundleUploadTask {
    public ConsentUpdateTask(ScreenTracker tracker, int kind) {
        super(tracker, null, null, kind);
    }
}
