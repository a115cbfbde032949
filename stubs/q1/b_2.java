// Stand-in for the map-to-Bundle converter.
package q1;

import android.os.Bundle;
import java.util.Map;

public final class b_2 {

    /** Each entry as a string in a Bundle, for example HTTP headers. */
    public static Bundle g(Map map) {
        Bundle bundle = new Bundle();
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            bundle.putString(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return bundle;
    }
}
