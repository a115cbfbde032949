// Stand-in for the custom tabs plugin's resource lookup.
package N3;

import android.content.Context;

public final class a_2 {

    /** The id of the named resource of that type in the context's package, 0 when absent. */
    public static int a(Context context, String type, String name) {
        if (name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
