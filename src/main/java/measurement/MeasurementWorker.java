/*
 * Runs submitted tasks one at a time on a single daemon thread; the thread factory records that
 * thread so checkOnWorkerThread can compare the caller against it.
 */
package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** The single thread that measurement work runs on. */
public class MeasurementWorker {
    private volatile Thread thread;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        thread = new Thread(r, "Measurement Worker");
        thread.setDaemon(true);
        return thread;
    });

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    public void checkOnWorkerThread() {
        // Before the first submit no thread exists, so the field is null and every caller fails
        // this check.
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
