// Stand-in for the billing library's immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;
import java.util.List;

public final class zzco {
    /** An unmodifiable copy. */
    public static List zzk(Collection items) {
        return List.copyOf(items);
    }
}
