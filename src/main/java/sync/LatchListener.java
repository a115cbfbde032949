package sync;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.CountDownLatch;

/** Counts the latch down when the task completes, whatever its outcome. */
public class LatchListener implements OnCompleteListener {
    private final CountDownLatch latch;

    /** The int is the call site's variant tag; every variant counts down. */
    public LatchListener(CountDownLatch latch, int variant) {
        // The variant is not stored, so no behaviour depends on it.
        this.latch = latch;
    }

    @Override
    public void onComplete(Task task) {
        // Counts down once per completion, whether the task succeeded, failed or was cancelled.
        latch.countDown();
    }
}
