// Stand-in for a media event listener entry (handler, listener, released flag).
package m1;

import android.os.Handler;
import T0.a_2;

public final class b_2 {
    public final Handler a;
    public final a_2 b;
    public boolean c;

    public b_2(Handler handler, a_2 listener) {
        this.a = handler;
        this.b = listener;
    }
}
