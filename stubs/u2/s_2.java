// Stand-in for the web message converter of the web view boundary.
package u2;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import t2.n_2;

public final class s_2 {

    /** The message's data; null for a payload type that can't be converted. */
    public static n_2 a(WebMessageBoundaryInterface message) {
        switch (message.getType()) {
            case 0:
                return new n_2(message.getData(), null);
            case 1:
                return new n_2(null, message.getArrayBuffer());
            default:
                return null;
        }
    }
}
