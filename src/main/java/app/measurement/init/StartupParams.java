package app.measurement.init;

import com.google.android.gms.internal.measurement.zzdt;

/** What StartupTask type 1 starts from: the app's install time and its init parameters (may be null). */
public final class StartupParams {
    public final long installTime;
    public final zzdt initParams;

    public StartupParams(long installTime, zzdt initParams) {
        this.installTime = installTime;
        this.initParams = initParams;
    }
}
