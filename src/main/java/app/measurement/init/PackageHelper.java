/*
 * Wraps package and platform queries: permissions, declared component state, the installed version
 * of a service package and the API level, plus comparing stored and current app ids and returning
 * a long to a wrapper callback.
 */
package app.measurement.init;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzdl;

public final class PackageHelper extends ServiceComponent {
    public PackageHelper(MeasurementContext service) {
        super(service);
    }

    public void checkInitialized() {
        checks.Checks.checkNotNull(getContext().getPackageName());
    }

    public boolean matchesDebugApp(String packageName, String debugApp) {
        // A null or empty debugApp never matches.
        return !TextUtils.isEmpty(debugApp) && debugApp.equals(packageName);
    }

    public long getTriggerApiVersion() {
        // 1 from API 33 on, 0 below.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? 1L : 0L;
    }

    public boolean hasPermission(String permission) {
        return getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isReceiverEnabled(Context context) {
        return isEnabled(context, "com.google.android.gms.measurement.AppMeasurementReceiver", false);
    }

    public static boolean isServiceEnabled(Context context) {
        return isEnabled(context, "com.google.android.gms.measurement.AppMeasurementService", true);
    }

    static boolean isEnabled(Context context, String className, boolean service) {
        ComponentName name = new ComponentName(context, className);
        PackageManager pm = context.getPackageManager();
        try {
            // A component not declared in the manifest throws NameNotFoundException, read as
            // disabled; otherwise its declared enabled flag is returned.
            return (service ? pm.getServiceInfo(name, 0) : pm.getReceiverInfo(name, 0)).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean appIdChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        // An empty stored id never counts as a change: stored "A" with current "B" gives true,
        // while a stored "" gives false for that id whatever the current one is.
        return !TextUtils.isEmpty(storedGmpAppId) && !storedGmpAppId.equals(gmpAppId)
                || !TextUtils.isEmpty(storedAdmobAppId) && !storedAdmobAppId.equals(admobAppId);
    }

    public void returnLong(zzdl receiver, Long value) {
        Bundle bundle = new Bundle();
        // The value is unboxed, so null throws NullPointerException; a RemoteException from the
        // receiver is only logged as a warning.
        bundle.putLong("r", value);
        try {
            receiver.zza(bundle);
        } catch (RemoteException e) {
            getLogger().warning.log("Error returning long value to wrapper", e);
        }
    }

    public long getServiceVersion() {
        try {
            // 0 when the package is not installed; getLongVersionCode needs API 28.
            return getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
