package app.measurement.init;

import android.os.Handler;
import android.os.Looper;

/** The measurement worker: the looper thread that built the context; components run on it only. */
public final class ExecutorGuard {
    /**
     * Bound to the constructing thread's looper, or the main looper when that thread has none.
     */
    public final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());

    public void assertRunning() {
        if (!handler.getLooper().isCurrentThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void execute(Runnable task) {
        handler.post(task);
    }
}
