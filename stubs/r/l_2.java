// Stand-in for the custom tabs intent builder.
package r;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import O2.n_2;

public final class l_2 {
    public final Intent a = new Intent(Intent.ACTION_VIEW);
    /** Start animation. */
    public ActivityOptions d;
    /** Colour scheme params by scheme. */
    public final SparseArray<Bundle> e = new SparseArray<>();
    /** Default colour scheme params. */
    public Bundle f;
    /** Instant apps enabled. */
    public Boolean h;
    /** Share identity enabled. */
    public Boolean i;

    /** Starts with the session's package and binder on the intent (no binder without a session). */
    public l_2(r_2 session) {
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", session == null ? null : session.b);
        a.putExtras(extras);
        if (session != null) {
            a.setPackage(session.a);
        }
    }

    public void b(int scheme, n_2 params) {
        e.put(scheme, params.A());
    }

    public void c(int heightPx, int behaviour) {
        if (heightPx <= 0) {
            throw new IllegalArgumentException("Invalid value for the initialHeightPx argument");
        }
        if (behaviour < 0 || behaviour > 2) {
            throw new IllegalArgumentException("Invalid value for the activityHeightResizeBehavior argument");
        }
        a.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_HEIGHT_PX", heightPx);
        a.putExtra("androidx.browser.customtabs.extra.ACTIVITY_HEIGHT_RESIZE_BEHAVIOR", behaviour);
    }

    public void d(int shareState) {
        if (shareState < 0 || shareState > 2) {
            throw new IllegalArgumentException("Invalid value for the shareState argument");
        }
        a.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", shareState);
    }

    /** Puts the remaining options on the intent. */
    public m_2 a() {
        if (f != null) {
            a.putExtras(f);
        }
        if (e.size() > 0) {
            Bundle schemes = new Bundle();
            for (int k = 0; k < e.size(); k++) {
                schemes.putBundle(String.valueOf(e.keyAt(k)), e.valueAt(k));
            }
            a.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME_PARAMS", schemes);
        }
        // The instant apps extra is put only when h has been set; the public
        // CustomTabsIntent.Builder always puts it on build, true unless instant apps were turned
        // off.
        if (h != null) {
            a.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", h.booleanValue());
        }
        ActivityOptions options = d;
        if (i != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            options = options == null ? ActivityOptions.makeBasic() : options;
            options.setShareIdentityEnabled(i);
        }
        return new m_2(a, options == null ? null : options.toBundle());
    }
}
