// Stand-in for a camera session config's error listener.
package androidx.camera.core.impl;

public interface e0_2 {

    /** Told that a surface of the given session config was closed. */
    void a(h0_2 sessionConfig);
}
