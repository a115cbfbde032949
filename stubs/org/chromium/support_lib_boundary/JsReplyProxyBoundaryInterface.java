// Stand-in for the web view's reply proxy boundary.
package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

public interface JsReplyProxyBoundaryInterface {
    /** The peer object kept for this boundary object, made by creator the first time. */
    Object getOrCreatePeer(Callable<Object> creator);
}
