/*
 * Holds the device conditions a work needs in final fields set once by the constructor. A nested
 * record describes each content uri trigger.
 */
package workmodel;

import android.net.Uri;
import java.util.Set;

/** What must hold on the device before a work runs. */
public final class Constraints {
    /** A content uri whose change triggers the work; descendants: changes below it count too. */
    public record ContentUriTrigger(Uri uri, boolean descendants) {
    }

    /**
     * Stored as the enum's ordinal. The column default 0 reads back as NOT_REQUIRED.
     */
    public final NetworkType requiredNetworkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    /**
     * Both trigger delay columns in the workspec table default to -1.
     */
    public final long contentTriggerUpdateDelay;
    public final long contentTriggerMaxDelay;
    /**
     * Converters builds this from the stored blob as a LinkedHashSet. Triggers keep their stored
     * order, and a repeated uri with the same descendants flag appears once, since records compare
     * by their components.
     */
    public final Set<ContentUriTrigger> contentUriTriggers;

    public Constraints(NetworkType requiredNetworkType, boolean requiresCharging, boolean requiresDeviceIdle,
            boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelay,
            long contentTriggerMaxDelay, Set<ContentUriTrigger> contentUriTriggers) {
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelay = contentTriggerUpdateDelay;
        this.contentTriggerMaxDelay = contentTriggerMaxDelay;
        this.contentUriTriggers = contentUriTriggers;
    }
}
