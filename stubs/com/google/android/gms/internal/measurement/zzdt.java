// Stand-in for Play services' measurement init parameters (origin in zze, consent string in zzg).
package com.google.android.gms.internal.measurement;

public class zzdt {
    public String zze;
    public String zzg;
}
