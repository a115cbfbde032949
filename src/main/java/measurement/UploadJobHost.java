package measurement;

import android.app.job.JobParameters;

/** The job service that runs upload jobs; told when a job is done. */
public interface UploadJobHost {
    /**
     * Called once a job's work has finished.
     */
    void finishJob(JobParameters params);
}
