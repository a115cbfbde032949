// Stand-in for ML Kit's task-completion hook in Play services (nothing to report to outside it).
package com.google.android.gms.internal.mlkit_common;

public final class zzrr {
    public static void zza() {
    }
}
