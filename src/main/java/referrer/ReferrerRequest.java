package referrer;

import measurement.ReferrerConnection;

/** One install referrer query: the connection it goes through and the package it asks about. */
public class ReferrerRequest {
    public final ReferrerConnection connection;
    public final String packageName;

    /**
     * Both values are kept as given.
     */
    public ReferrerRequest(ReferrerConnection connection, String packageName) {
        this.connection = connection;
        this.packageName = packageName;
    }
}
