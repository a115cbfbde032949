package workmodel;

/** Stored as its ordinal. */
public enum NetworkType {
    /**
     * The ordinal is the stored value, and 0 is the column default. Append new values only.
     */
    NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED, TEMPORARILY_UNMETERED
}
