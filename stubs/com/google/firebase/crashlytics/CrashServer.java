// Stand-in for the crash reporting server that receives sent reports.
package com.google.firebase.crashlytics;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import reports.CrashReport;

public class CrashServer {
    /** Every report received, in order. */
    public final List<CrashReport> received = new CopyOnWriteArrayList<>();

    /** Keeps the report and completes the source with it. */
    public void send(CrashReport report, TaskCompletionSource<CrashReport> done) {
        received.add(report);
        done.trySetResult(report);
    }
}
