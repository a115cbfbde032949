/*
 * Reports whether the device has a connected active network, using the legacy NetworkInfo from the
 * system ConnectivityManager.
 */
package probe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityProbe {
    final ConnectivityManager manager;

    ConnectivityProbe(ConnectivityManager manager) {
        this.manager = manager;
    }

    public static ConnectivityProbe forContext(Context context) {
        return new ConnectivityProbe((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    public boolean isConnected() {
        // A null manager and a missing active network both count as offline rather than throwing.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
