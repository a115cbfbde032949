// Stand-in for the custom tabs client's browser choice.
package z4;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

public final class a_2 {

    /**
     * Picks a package from the candidates: the default browser when it is one of them and
     * ignoreDefault is false, else the first candidate; null when there is none.
     */
    public static String a(Context context, boolean ignoreDefault, e3.c_2 candidates) {
        if (!ignoreDefault) {
            ResolveInfo info = context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
            if (info != null && info.activityInfo != null && candidates.contains(info.activityInfo.packageName)) {
                return info.activityInfo.packageName;
            }
        }
        return candidates.isEmpty() ? null : candidates.get(0);
    }
}
