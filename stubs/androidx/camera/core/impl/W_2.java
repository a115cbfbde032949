// Stand-in for a readable camera config.
package androidx.camera.core.impl;

public interface W_2 {

    /** Throws IllegalArgumentException when the option is not set. */
    Object f(c_2 option);
}
