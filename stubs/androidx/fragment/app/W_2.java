// Stand-in for a fragment manager (fragments and pending intent-sender requests).
package androidx.fragment.app;

import java.util.ArrayDeque;

public final class W_2 {
    public final ArrayDeque<S_2> E = new ArrayDeque<>();
    public final X_2 c = new X_2();
}
