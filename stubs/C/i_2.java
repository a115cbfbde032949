// Stand-in for the custom tabs browser options (fallbacks, preferences, headers, session package).
package C;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import java.util.Set;

public final class i_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    /**
     * The installed packages that can open custom tabs: the fallback packages first, in their
     * order, then every other browser.
     */
    public e3.c_2 g(Context context) {
        PackageManager pm = context.getPackageManager();
        e3.c_2 browsers = new e3.c_2();
        if (a != null) {
            for (Object name : (Set) a) {
                add(pm, browsers, (String) name);
            }
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
        for (ResolveInfo info : pm.queryIntentActivities(view, PackageManager.MATCH_ALL)) {
            add(pm, browsers, info.activityInfo.packageName);
        }
        return browsers;
    }

    private static void add(PackageManager pm, e3.c_2 browsers, String name) {
        Intent service = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(name);
        if (!browsers.contains(name) && pm.resolveService(service, 0) != null) {
            browsers.add(name);
        }
    }
}
