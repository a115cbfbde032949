// Stand-in for a fragment store (fragments by who).
package androidx.fragment.app;

import java.util.HashMap;

public final class X_2 {
    public final HashMap<String, A_2> a = new HashMap<>();

    public A_2 k(String who) {
        return a.get(who);
    }
}
