/*
 * Tests building a Custom Tabs launch intent from a nested options map.
 * TypedDispatcher.parseCustomTabsConfig parses the map, and buildIntent turns it into an Intent
 * for a live activity. Options are given as maps of Long, Double, Boolean and String values. The
 * checks read the resulting extras back under the androidx, support-library and Chromium key
 * prefixes. Other tests cover how the browser package is chosen and the message thrown for each
 * rejected value.
 */
package app.dispatch2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.os.Binder;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CustomTabsTest {
    /**
     * Key prefixes for the three extra namespaces; each check appends the extra's own suffix.
     */
    static final String X = "androidx.browser.customtabs.extra.", S = "android.support.customtabs.extra.",
            D = "org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_";

    /**
     * Pairs alternating keys and values into a map. An odd-length argument list throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    static Map m(Object... kv) {
        Map map = new HashMap();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    /**
     * A new activity is set up for every build, and only the Intent held in field a of the built
     * result is returned.
     */
    static Intent build(Map p, P3.b_2 s) {
        return new TypedDispatcher().buildIntent(Robolectric.buildActivity(Activity.class).setup().get(), TypedDispatcher.parseCustomTabsConfig(p), s).a;
    }

    @Test
    public void everyOption() {
        var binder = new Binder();
        var sessions = new P3.b_2();
        sessions.a.put("com.b", new P3.a_2(new r.r_2("com.b", binder)));
        // colorScheme 2 with light and default params leads to three checks below: the scheme
        // extra, the light params bundled under key "1", and the default toolbar colour as a
        // top-level extra.
        var i = build(m("colorSchemes", m("colorScheme", 2L, "lightParams", m("toolbarColor", 5L), "defaultParams", m("toolbarColor", 7L)),
                "urlBarHidingEnabled", true, "shareState", 1L, "showTitle", true, "bookmarksButtonEnabled", false,
                "downloadButtonEnabled", true, "closeButton", m("icon", "x", "position", 2L), "animations", m("endEnter", "x", "endExit", "x"),
                "partial", m("initialHeight", 300.0, "initialWidth", 200.0, "activitySideSheetPosition", 1L, "cornerRadius", 8L),
                "browser", m("headers", m("A", "b"), "sessionPackageName", "com.b")), sessions);
        assertEquals(2, i.getIntExtra(X + "COLOR_SCHEME", -1));
        assertEquals(5, i.getBundleExtra(X + "COLOR_SCHEME_PARAMS").getBundle("1").getInt(S + "TOOLBAR_COLOR"));
        assertEquals(7, i.getIntExtra(S + "TOOLBAR_COLOR", 0));
        assertTrue(i.getBooleanExtra(S + "ENABLE_URLBAR_HIDING", false));
        assertEquals(1, i.getIntExtra(X + "SHARE_STATE", -1));
        // showTitle true must appear as TITLE_VISIBILITY 1.
        assertEquals(1, i.getIntExtra(S + "TITLE_VISIBILITY", -1));
        // Button flags are inverted into DISABLE_ extras. bookmarksButtonEnabled false gives
        // DISABLE_STAR_BUTTON true, and downloadButtonEnabled true gives DISABLE_DOWNLOAD_BUTTON
        // false.
        assertTrue(i.getBooleanExtra(D + "STAR_BUTTON", false));
        assertFalse(i.getBooleanExtra(D + "DOWNLOAD_BUTTON", true));
        // With icon and animation names of "x", neither the close-button icon extra nor the
        // exit-animation extra is set, but the close position still is.
        assertFalse(i.hasExtra(S + "CLOSE_BUTTON_ICON"));
        assertFalse(i.hasExtra(S + "EXIT_ANIMATION_BUNDLE"));
        assertEquals(2, i.getIntExtra(X + "CLOSE_BUTTON_POSITION", -1));
        // The xhdpi qualifier gives a density of 2, so initialHeight 300.0 and initialWidth 200.0
        // become 600 and 400 pixels.
        assertEquals(600, i.getIntExtra(X + "INITIAL_ACTIVITY_HEIGHT_PX", -1));
        assertEquals(400, i.getIntExtra(X + "INITIAL_ACTIVITY_WIDTH_PX", -1));
        assertEquals(1, i.getIntExtra(X + "ACTIVITY_SIDE_SHEET_POSITION", -1));
        // cornerRadius stays in dp, so 8 passes through unchanged.
        assertEquals(8, i.getIntExtra(X + "TOOLBAR_CORNER_RADIUS_DP", -1));
        assertEquals("b", i.getBundleExtra("com.android.browser.headers").getString("A"));
        // The session binder comes from the P3.b_2 entry for sessionPackageName, and that package
        // also becomes the intent's package.
        assertSame(binder, i.getExtras().getBinder(S + "SESSION"));
        assertEquals("com.b", i.getPackage());
        // With no session entry for com.c, the package is still taken from sessionPackageName.
        assertEquals("com.c", build(m("browser", m("sessionPackageName", "com.c")), new P3.b_2()).getPackage());
        // A null options map parses to null.
        assertNull(TypedDispatcher.parseCustomTabsConfig(null));
    }

    @Test
    public void choosesBrowser() {
        var o = m("browser", m("prefersDefaultBrowser", true));
        // prefersDefaultBrowser with no resolvable handler leaves the package unset.
        assertNull(build(o, new P3.b_2()).getPackage());
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        var r = new ResolveInfo();
        r.activityInfo = new ActivityInfo();
        r.activityInfo.packageName = "com.x";
        // Registering com.x as the handler for http VIEW intents and for the CustomTabsService
        // action makes it the chosen package.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), r);
        pm.addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService").setPackage("com.x"), new ResolveInfo());
        assertEquals("com.x", build(o, new P3.b_2()).getPackage());
    }

    @Test
    public void outOfRange() {
        // Each case pairs one rejected option value with the argument name expected in the
        // message. The build uses that option alone, so the message must come from it. Reported
        // names can differ from map keys, for example cornerRadius is reported as cornerRadiusDp.
        Object[][] cases = {
            {m("colorSchemes", m("colorScheme", 3L)), "colorScheme"},
            {m("closeButton", m("position", 3L)), "position"},
            {m("partial", m("activitySideSheetPosition", -1L)), "sideSheetPosition"},
            {m("partial", m("activitySideSheetDecorationType", 4L)), "decorationType"},
            {m("partial", m("activitySideSheetRoundedCornersPosition", 3L)), "roundedCornersPosition./"},
            {m("partial", m("cornerRadius", 17L)), "cornerRadiusDp"},
            {m("partial", m("initialWidth", 0.2)), "initialWidthPx"}};
        for (Object[] c : cases) {
            var e = assertThrows(IllegalArgumentException.class, () -> build((Map) c[0], new P3.b_2()));
            assertEquals("Invalid value for the " + c[1] + " argument", e.getMessage());
        }
    }
}
