package workmodel;

/** Stored as its ordinal. */
public enum BackoffPolicy {
    /**
     * The ordinal is the stored value, and column default 0 reads as EXPONENTIAL. Append new
     * values only.
     */
    EXPONENTIAL, LINEAR
}
