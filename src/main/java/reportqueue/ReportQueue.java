package reportqueue;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.CrashServer;
import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicInteger;
import reports.CrashReport;

/** Sends crash reports at a limited rate; the pause after a send grows with recent sends. */
public class ReportQueue {
    public final double ratePerMinute;
    public final double base;
    public final Limiter limiter = new Limiter();
    public final CrashServer transport;
    private final ArrayDeque<Long> sendTimes = new ArrayDeque<>();

    public ReportQueue(double ratePerMinute, double base, CrashServer transport) {
        this.ratePerMinute = ratePerMinute;
        this.base = base;
        this.transport = transport;
    }

    /** Hands the report to the transport, which completes tcs with it. */
    public void sendReport(CrashReport report, TaskCompletionSource tcs) {
        synchronized (sendTimes) {
            // Recorded before the send, so attemptStep counts this report even while the transport
            // is still working.
            sendTimes.add(System.currentTimeMillis());
        }
        transport.send(report, tcs);
    }

    /** The number of earlier sends within the last minute: each one multiplies the pause by base. */
    public int attemptStep() {
        long now = System.currentTimeMillis();
        synchronized (sendTimes) {
            // An entry exactly 60000 ms old is already dropped.
            while (!sendTimes.isEmpty() && now - sendTimes.peekFirst() >= 60000) {
                sendTimes.pollFirst();
            }
            // With sends 10 s, 30 s and 50 s ago, 3 remain in the window and the step is 2, so the
            // pause is multiplied by base twice. No sends and one send both give 0.
            return Math.max(0, sendTimes.size() - 1);
        }
    }

    public static class Limiter {
        /** Reports turned away since the last send. */
        public final AtomicInteger count = new AtomicInteger();
    }
}
