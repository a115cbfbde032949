// Stand-in for Play services' server-side switch for three-state (ConsentStatus) consent.
package com.google.android.gms.internal.measurement;

public final class zzox {
    public static volatile boolean enabled;

    public static boolean zza() {
        return enabled;
    }
}
