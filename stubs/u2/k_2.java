// Stand-in for the reply proxy handed to a web message listener.
package u2;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class k_2 {
    public final JsReplyProxyBoundaryInterface a;

    public k_2(JsReplyProxyBoundaryInterface boundary) {
        this.a = boundary;
    }
}
