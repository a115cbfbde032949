// Stand-in for a camera's attach state: the session configs of its attached use cases.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class n0_2 {

    public final List<h0_2> a = new ArrayList<>();

    public synchronized Collection<h0_2> q() {
        return new ArrayList<>(a);
    }
}
