/*
 * Holds the app's package name and ids: init reads the package name, loadSettings copies both ids
 * from the context, and refresh reloads them and zeroes sessionStart.
 */
package app.measurement.init;

public final class AppSettings extends ServiceComponent {
    public long sessionStart;
    public long installTime;
    public String cachedId;
    public String admobAppId;
    String packageName;
    String gmpAppId;

    public AppSettings(MeasurementContext service) {
        super(service);
    }

    public void init() {
        packageName = getContext().getPackageName();
    }

    public void loadSettings() {
        gmpAppId = service.gmpAppId;
        admobAppId = service.admobAppId;
    }

    public void refresh() {
        loadSettings();
        sessionStart = 0L;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Throws until start has been called, and neither init nor loadSettings calls it; the id stays
     * null until loadSettings runs.
     */
    public String getGmpAppId() {
        ensureInitialized();
        return gmpAppId;
    }
}
