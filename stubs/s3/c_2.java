// Stand-in for the custom tabs plugin's colour scheme params parser.
package s3;

import O2.n_2;
import java.util.Map;

public final class c_2 {

    /** Colours arrive as Long; a null map gives null. */
    public static n_2 b(Map params) {
        if (params == null) {
            return null;
        }
        return new n_2(colour(params, "toolbarColor"), colour(params, "secondaryToolbarColor"), colour(params, "navigationBarColor"), colour(params, "navigationBarDividerColor"));
    }

    private static Integer colour(Map params, String key) {
        Long value = (Long) params.get(key);
        return value == null ? null : (int) value.longValue();
    }
}
