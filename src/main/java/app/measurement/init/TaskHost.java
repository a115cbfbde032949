/*
 * Wraps a Handler so that code can check it is running on that handler's looper thread.
 * assertOnHandlerThread throws IllegalStateException from any other thread.
 */
package app.measurement.init;

import android.os.Handler;

public final class TaskHost {
    final Handler handler;

    public TaskHost(Handler handler) {
        this.handler = handler;
    }

    public void assertOnHandlerThread() {
        checks.Checks.checkState(handler.getLooper().isCurrentThread());
    }

    public Handler getHandler() {
        return handler;
    }
}
