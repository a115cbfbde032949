// Stand-in for the camera's "surface closed" error.
package androidx.camera.core.impl;

public class G_2 extends Exception {

    /** The surface that was closed. */
    public final H_2 a;

    public G_2(String message, H_2 surface) {
        super(message);
        this.a = surface;
    }
}
