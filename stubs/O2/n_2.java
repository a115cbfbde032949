// Stand-in for a four-value holder: custom tabs colour scheme params or animation names.
package O2;

import android.os.Bundle;

public final class n_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public n_2(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** The colour scheme params as the intent extras of one scheme; unset colours are left out. */
    public Bundle A() {
        Bundle bundle = new Bundle();
        put(bundle, "android.support.customtabs.extra.TOOLBAR_COLOR", a);
        put(bundle, "android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", b);
        put(bundle, "androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", c);
        put(bundle, "androidx.browser.customtabs.extra.NAVIGATION_BAR_DIVIDER_COLOR", d);
        return bundle;
    }

    private static void put(Bundle bundle, String key, Object colour) {
        if (colour != null) {
            bundle.putInt(key, (Integer) colour);
        }
    }
}
