package typeconv;

import android.net.Uri;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import workmodel.BackoffPolicy;
import workmodel.Constraints.ContentUriTrigger;
import workmodel.NetworkType;
import workmodel.WorkState;

/** Reads stored column values back into model types; enums are stored as their ordinals. */
public final class Converters {
    private Converters() {
    }

    public static WorkState toWorkState(int value) {
        // A stored value outside the enum's range throws. Reordering the enum changes what stored
        // rows mean.
        return WorkState.values()[value];
    }

    public static BackoffPolicy toBackoffPolicy(int value) {
        return BackoffPolicy.values()[value];
    }

    public static NetworkType toNetworkType(int value) {
        return NetworkType.values()[value];
    }

    /**
     * The blob is UTF-8 text, one trigger a line: "1 " (descendants count) or "0 ", then the uri.
     * Null is no triggers.
     */
    public static LinkedHashSet<ContentUriTrigger> toContentUriTriggers(byte[] bytes) {
        LinkedHashSet<ContentUriTrigger> triggers = new LinkedHashSet<>();
        if (bytes != null) {
            for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
                // Empty lines, including the one after a trailing newline, are skipped.
                if (!line.isEmpty()) {
                    triggers.add(new ContentUriTrigger(Uri.parse(line.substring(2)), line.charAt(0) == '1'));
                }
            }
        }
        return triggers;
    }
}
