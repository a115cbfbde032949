// Stand-in for the error that Google's rule engine (EES) raises while evaluating an event.
package com.google.android.gms.internal.measurement;

public class zzc extends Exception {
    public zzc(String message) {
        super(message);
    }
}
