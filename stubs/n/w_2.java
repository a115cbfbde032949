// Stand-in for the camera's capture session repository: sessions in order made, and those being set up.
package n;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import v.E0_2;

public class w_2 {

    public final Object b = new Object();

    public final ArrayList<E0_2> d = new ArrayList<>();

    public final LinkedHashSet<E0_2> e = new LinkedHashSet<>();

    public ArrayList<E0_2> p() {
        synchronized (b) {
            return new ArrayList<>(d);
        }
    }
}
