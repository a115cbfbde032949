// Stand-in for the custom tabs session provider (prepared sessions by package name).
package P3;

import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    public final Map a = new HashMap();
}
