package measurement;

/** The identity the client holds for its app. */
public class AppIdentity {
    /**
     * volatile, so a value set on one thread is visible to readers on other threads.
     */
    public volatile String appInstanceId;

    public void setAppInstanceId(String appInstanceId) {
        this.appInstanceId = appInstanceId;
    }
}
