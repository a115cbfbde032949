/*
 * An UploadComponent with no behaviour of its own; creating it still counts toward its owner's
 * expected components.
 */
package app.measurement.init;

public final class TaskScheduler extends UploadComponent {
    public TaskScheduler(UploadService owner) {
        super(owner);
    }
}
