package workmodel;

import java.util.Set;

/** What a caller sees of a work: the result of a work-info query. */
public final class WorkInfo {
    public final String id;
    public final WorkState state;
    /**
     * As built from a work spec, this holds the tag list in order with repeats dropped.
     */
    public final Set<String> tags;
    public final WorkData output;
    /** The latest progress the work reported, or empty. */
    public final WorkData progress;
    public final int runAttemptCount;
    public final int generation;
    public final Constraints constraints;

    /**
     * Stores every argument as given, without copying.
     */
    public WorkInfo(String id, WorkState state, Set<String> tags, WorkData output, WorkData progress,
            int runAttemptCount, int generation, Constraints constraints) {
        this.id = id;
        this.state = state;
        this.tags = tags;
        this.output = output;
        this.progress = progress;
        this.runAttemptCount = runAttemptCount;
        this.generation = generation;
        this.constraints = constraints;
    }
}
