/*
 * Immutable triple that identifies an app to the measurement service: app id, package name and
 * AdMob app id, any of which may be null.
 */
package app.measurement.init;

public final class ServiceInfo {
    public final String appId;
    public final String packageName;
    public final String admobAppId;

    public ServiceInfo(String appId, String packageName, String admobAppId) {
        this.appId = appId;
        this.packageName = packageName;
        this.admobAppId = admobAppId;
    }
}
