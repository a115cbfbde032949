package workruntime;

import android.support.v4.media.session.k_2;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** Starts work on its executor and keeps what it started, by work spec id. */
public class WorkProcessor {
    private final Executor executor;
    /** Work started so far, by work spec id. */
    private final Map<String, WorkToken> started = new HashMap<>();

    public WorkProcessor(Executor executor) {
        this.executor = executor;
    }

    /** Starts the token's work; false (nothing started) when that work was already started. */
    public boolean startWork(WorkToken token, k_2 runtimeExtras) {
        // The check and the put happen under one lock, so two starts with the same id cannot both
        // pass.
        synchronized (started) {
            if (started.containsKey(token.workSpecId)) {
                Log.d("WorkProcessor", "Work " + token.workSpecId + " is already started");
                return false;
            }
            // Entries are never removed, so an id starts at most once for this processor's
            // lifetime.
            started.put(token.workSpecId, token);
        }
        // Runs outside the lock, so an executor that runs work inline does not hold it.
        executor.execute(token.work);
        return true;
    }
}
