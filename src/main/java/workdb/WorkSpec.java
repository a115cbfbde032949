/*
 * Holds one work spec row's values in final fields, set once by the constructor, together with the
 * work's tags and progress lists. WorkSpecs reads these fields to build a WorkInfo.
 */
package workdb;

import java.util.List;
import workmodel.BackoffPolicy;
import workmodel.Constraints;
import workmodel.WorkData;
import workmodel.WorkState;

/** One stored work (a workspec row) with its tags and progress. */
public final class WorkSpec {
    public final String id;
    public final WorkState state;
    public final WorkData output;
    public final long initialDelay;
    public final long intervalDuration;
    public final long flexDuration;
    public final Constraints constraints;
    public final int runAttemptCount;
    public final BackoffPolicy backoffPolicy;
    public final long backoffDelayDuration;
    public final long lastEnqueueTime;
    public final int periodCount;
    public final int generation;
    /**
     * In the workspec table this column defaults to Long.MAX_VALUE when no override is set.
     */
    public final long nextScheduleTimeOverride;
    /**
     * The column default is -256 for a work that was not stopped.
     */
    public final int stopReason;
    /**
     * WorkSpecs copies these into a LinkedHashSet, so a repeated tag appears once and first-seen
     * order is kept.
     */
    public final List<String> tags;
    /**
     * Only the first element is read as the work's progress. An empty list becomes WorkData.EMPTY.
     */
    public final List<WorkData> progress;

    public WorkSpec(String id, WorkState state, WorkData output, long initialDelay, long intervalDuration,
            long flexDuration, Constraints constraints, int runAttemptCount, BackoffPolicy backoffPolicy,
            long backoffDelayDuration, long lastEnqueueTime, int periodCount, int generation,
            long nextScheduleTimeOverride, int stopReason, List<String> tags, List<WorkData> progress) {
        this.id = id;
        this.state = state;
        this.output = output;
        this.initialDelay = initialDelay;
        this.intervalDuration = intervalDuration;
        this.flexDuration = flexDuration;
        this.constraints = constraints;
        this.runAttemptCount = runAttemptCount;
        this.backoffPolicy = backoffPolicy;
        this.backoffDelayDuration = backoffDelayDuration;
        this.lastEnqueueTime = lastEnqueueTime;
        this.periodCount = periodCount;
        this.generation = generation;
        this.nextScheduleTimeOverride = nextScheduleTimeOverride;
        this.stopReason = stopReason;
        this.tags = tags;
        this.progress = progress;
    }
}
