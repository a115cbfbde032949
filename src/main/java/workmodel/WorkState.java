package workmodel;

/** Stored as its ordinal. */
public enum WorkState {
    /**
     * The state column holds the ordinal, so append new values only.
     */
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED, CANCELLED
}
