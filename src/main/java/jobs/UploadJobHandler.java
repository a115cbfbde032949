package jobs;

import measurement.UploadJobHost;

/** Runs measurement upload jobs for the job service that hosts it. */
public class UploadJobHandler {
    /**
     * Set once in the constructor.
     */
    public final UploadJobHost host;

    public UploadJobHandler(UploadJobHost host) {
        this.host = host;
    }
}
