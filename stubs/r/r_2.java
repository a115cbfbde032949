// Stand-in for a custom tabs session with a browser (a remote service).
package r;

import android.os.IBinder;

public final class r_2 {
    /** The browser package the session is bound to. */
    public final String a;
    /** The session's callback binder. */
    public final IBinder b;

    public r_2(String packageName, IBinder binder) {
        this.a = packageName;
        this.b = binder;
    }
}
