package app.measurement.init;

import android.os.Bundle;
import android.os.RemoteException;

/** The measurement service as its client (ScreenTracker) sees it. */
public interface ServiceInterface {
    /** Sends data of a kind ("default_parameters", "consent_settings", ...) for the app; returns the reply or null. */
    Bundle send(String kind, Bundle data, ServiceInfo app) throws RemoteException;

    /**
     * Sent as kind "current_screen" with only the package name set, so appId and admobAppId are
     * null. The reply is discarded.
     */
    default void setCurrentScreen(long id, String name, String className, String packageName) throws RemoteException {
        Bundle screen = new Bundle();
        screen.putLong("id", id);
        screen.putString("name", name);
        screen.putString("class", className);
        send("current_screen", screen, new ServiceInfo(null, packageName, null));
    }
}
