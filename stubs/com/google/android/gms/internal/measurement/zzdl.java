// Stand-in for Google Play services' bundle receiver, which a caller hands in to get a reply.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzdl {
    void zza(Bundle bundle) throws RemoteException;
}
