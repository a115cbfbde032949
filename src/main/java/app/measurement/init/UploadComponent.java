/*
 * Base class for the parts of an UploadService. Each constructor raises the owner's
 * expectedComponents, and each successful setUp raises initializedComponents once, so the two
 * counts match once every created part is set up. Subclasses do their own setup first and call
 * super.setUp last. A second setUp throws.
 */
package app.measurement.init;

public class UploadComponent {
    public final UploadService owner;
    boolean ready;

    public UploadComponent(UploadService owner) {
        this.owner = owner;
        owner.expectedComponents++;
    }

    public void setUp() {
        if (ready) {
            throw new IllegalStateException("Can't initialize twice");
        }
        ready = true;
        owner.initializedComponents++;
    }

    public void assertRunning() {
        owner.getExecutorGuard().assertRunning();
    }

    public void ensureInitialized() {
        if (!ready) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public timing.TimeSource getClock() {
        return owner.getClock();
    }

    public AppLogger getLogger() {
        return owner.getLogger();
    }
}
