// Stand-in for a small posted task; kind 9 tells a session config's error listener of a closed surface.
package d;

import androidx.camera.core.impl.e0_2;
import androidx.camera.core.impl.h0_2;

public final class s_2 implements Runnable {

    public final Object a;

    public final Object b;

    public s_2(int kind, Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        ((e0_2) a).a((h0_2) b);
    }
}
