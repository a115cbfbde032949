// Stand-in for the camera's executor provider.
package Y8;

import E.d_2;
import android.os.Handler;
import android.os.Looper;

public final class G_2 {

    private static d_2 a;

    /** The main-thread executor. */
    public static synchronized d_2 m() {
        if (a == null) {
            a = new d_2(new Handler(Looper.getMainLooper()));
        }
        return a;
    }
}
