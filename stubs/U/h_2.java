// Stand-in for the compat context helper.
package U;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class h_2 {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
