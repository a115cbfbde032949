// Stand-in for Play services' server-side switch for trigger uri support.
package com.google.android.gms.internal.measurement;

public final class zzrl {
    public static volatile boolean enabled;

    public static boolean zza() {
        return enabled;
    }
}
