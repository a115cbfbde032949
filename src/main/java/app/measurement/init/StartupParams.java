/*
 * Immutable pair of an install time and the zzdt initialization parameters passed to startup code.
 */
package app.measurement.init;

import com.google.android.gms.internal.measurement.zzdt;

public final class StartupParams {
    public final long installTime;
    public final zzdt initParams;

    public StartupParams(long installTime, zzdt initParams) {
        this.installTime = installTime;
        this.initParams = initParams;
    }
}
