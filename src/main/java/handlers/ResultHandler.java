/*
 * Passes each result straight to the listener fixed at construction, on the caller's thread,
 * through the static deliver helper.
 */
package handlers;

import results.Result;

/** Hands results to its listener. */
public class ResultHandler {
    public interface Listener {
        void onResult(Result result);
    }

    public final Listener listener;

    public ResultHandler(Listener listener) {
        this.listener = listener;
    }

    public static void deliver(ResultHandler handler, Result result) {
        handler.listener.onResult(result);
    }
}
