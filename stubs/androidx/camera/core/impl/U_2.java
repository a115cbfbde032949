// Stand-in for a mutable camera config (option bundle of a camera use case).
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public final class U_2 implements W_2 {

    private final Map<c_2, Object> a = new HashMap<>();

    public static U_2 d() {
        return new U_2();
    }

    @Override
    public Object f(c_2 option) {
        synchronized (a) {
            if (!a.containsKey(option)) {
                throw new IllegalArgumentException("Option does not exist: " + option.a);
            }
            return a.get(option);
        }
    }

    public void m(c_2 option, Object value) {
        synchronized (a) {
            a.put(option, value);
        }
    }
}
