package measurement;

import android.os.RemoteException;

/** The measurement service as a bound client sees it. */
public interface RemoteMeasurementService {
    /**
     * Binder calls can fail across processes, hence RemoteException.
     */
    String getAppInstanceId(AppMetadata app) throws RemoteException;
}
