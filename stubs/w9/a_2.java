// Stand-in for the web view boundary's reflection helper.
package w9;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class a_2 {

    /** A proxy of the boundary interface over the web view's handler. */
    public static Object d(Class boundary, InvocationHandler handler) {
        // A null handler makes this throw, whereas the androidx webkit helper returns null for it.
        return Proxy.newProxyInstance(boundary.getClassLoader(), new Class[]{boundary}, handler);
    }
}
