package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdl;

/** Hands values back to the wrapper that asked for them. */
public class MeasurementUtils {
    public static final String VALUE_KEY = "value";
    private final MeasurementLog log;

    public MeasurementUtils(MeasurementLog log) {
        this.log = log;
    }

    /** Sends value (possibly null) to the receiver in a bundle under VALUE_KEY. */
    public void returnString(String value, zzdl receiver) {
        Bundle bundle = new Bundle();
        // Bundle accepts a null string, so the receiver finds the key holding null.
        bundle.putString(VALUE_KEY, value);
        try {
            receiver.zza(bundle);
        } catch (RemoteException e) {
            // The failure is only logged, so the caller never learns that the value did not
            // arrive.
            log.warn.logArg("Error returning string value to wrapper", e);
        }
    }
}
