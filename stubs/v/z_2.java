// Stand-in for a camera device's implementation (a device): state, id, attach state.
package v;

import B.f_2;
import android.util.Log;
import androidx.camera.core.impl.n0_2;

public class z_2 {

    public final n0_2 a = new n0_2();

    public volatile u_2 d = u_2.INITIALIZED;

    /** The error recorded with the last state change, null when none. */
    public volatile f_2 error;

    public final c0_2 C;

    public final l0_2 Y = new l0_2();

    public z_2(String cameraId) {
        this.C = new c0_2(cameraId);
    }

    public void B(u_2 state) {
        C(state, null, true);
    }

    /** Sets the state and records its error; the stand-in has no state observers to notify. */
    public void C(u_2 state, f_2 stateError, boolean notify) {
        p("Transitioning camera state: " + d + " --> " + state, stateError == null ? null : stateError.b);
        this.d = state;
        this.error = stateError;
    }

    public void p(String message, Throwable throwable) {
        Log.d("Camera2CameraImpl", "{" + C.a + "} " + message, throwable);
    }
}
