/*
 * Tracks granted consent types in an enum set; both methods lock the instance, so a type that was
 * never set reads as not granted.
 */
package measurement;

import app.measurement.init.ConsentType;

import java.util.EnumSet;

/** Which kinds of consent the user has granted. */
public class ConsentState {
    private final EnumSet<ConsentType> granted = EnumSet.noneOf(ConsentType.class);

    public synchronized void set(ConsentType type, boolean isGranted) {
        if (isGranted) granted.add(type); else granted.remove(type);
    }

    public synchronized boolean isGranted(ConsentType type) {
        return granted.contains(type);
    }
}
