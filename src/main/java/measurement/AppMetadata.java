package measurement;

/** The app that a measurement call is made for. */
public class AppMetadata {
    public final String packageName;
    /** The app's Google app id. */
    public final String appId;

    /**
     * Both values are kept as given; the service files each app's data under packageName.
     */
    public AppMetadata(String packageName, String appId) {
        this.packageName = packageName;
        this.appId = appId;
    }
}
