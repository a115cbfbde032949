// Stand-in for Google Play services' remote install referrer service.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzbz {
    Bundle zza(Bundle request) throws RemoteException;
}
