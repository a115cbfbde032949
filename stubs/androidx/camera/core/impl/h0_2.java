// Stand-in for a camera session config: its surfaces and error listeners.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class h0_2 {

    public final List<H_2> a;

    public final List<e0_2> e;

    public h0_2(List<H_2> surfaces, List<e0_2> errorListeners) {
        this.a = new ArrayList<>(surfaces);
        this.e = new ArrayList<>(errorListeners);
    }

    public List<H_2> b() {
        return Collections.unmodifiableList(a);
    }
}
