// Stand-in for the Kotlin collections helpers.
package D8;

import java.util.LinkedHashSet;
import java.util.Set;

public final class o_2 {

    /** Copies an iterable into a set, keeping its order. */
    public static Set X0(Iterable items) {
        Set set = new LinkedHashSet();
        for (Object item : items) {
            set.add(item);
        }
        return set;
    }
}
