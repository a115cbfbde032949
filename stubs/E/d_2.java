// Stand-in for a camera executor that posts to a Handler's thread.
package E;

import android.os.Handler;
import java.util.concurrent.Executor;

public class d_2 implements Executor {

    public final Handler a;

    public d_2(Handler handler) {
        this.a = handler;
    }

    @Override
    public void execute(Runnable command) {
        a.post(command);
    }
}
