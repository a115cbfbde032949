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
        owner.zzl().assertRunning();
    }

    public void ensureInitialized() {
        if (!ready) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public Object zzb() {
        return owner.zzb();
    }

    public AppLogger zzj() {
        return owner.zzj();
    }
}
