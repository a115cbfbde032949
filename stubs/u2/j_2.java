// Stand-in for the peer factory of the web view boundary (kind 0: a reply proxy).
package u2;

import java.util.concurrent.Callable;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class j_2 implements Callable<Object> {
    public final Object a;

    public j_2(Object boundary, int kind) {
        this.a = boundary;
    }

    @Override
    public Object call() {
        return new k_2((JsReplyProxyBoundaryInterface) a);
    }
}
