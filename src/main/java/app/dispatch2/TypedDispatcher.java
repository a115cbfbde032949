/*
 * Holds an int kind and an Object target, and uses kind to decide what target is and which branch
 * the shared interface methods take. The constructors build or accept the target for each kind.
 * Later calls cast target to the type that their branch expects. parseCustomTabsConfig is static
 * and turns a nested map into an O3.a_2 configuration. buildIntent then turns that configuration
 * and a session lookup into a Custom Tabs intent. The remaining methods forward to a media codec,
 * a WebView message listener, a listener list, a billing activity or a fragment manager, depending
 * on what target holds.
 */
package app.dispatch2;

import B.f_2;
import B.x_2;

import E.h_2;

import O2.l_2;
import O2.n_2;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraAccessException;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.Size;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.camera.core.impl.G_2;
import androidx.camera.core.impl.H_2;
import androidx.camera.core.impl.U_2;
import androidx.camera.core.impl.e0_2;
import androidx.camera.core.impl.h0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.A_2;
import androidx.fragment.app.S_2;
import androidx.fragment.app.W_2;
import androidx.work.impl.WorkDatabase;

import b1.m_2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;

import d.s_2;

import e0.i0_2;
import e0.j0_2;
import e0.k0_2;

import e6.u_2;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import n.A0_2;
import n.d0_2;
import n.w_2;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;

import r.r_2;

import u2.k_2;

import v.E0_2;
import v.z_2;

public class TypedDispatcher implements A0_2, d0_2, F.c_2, CallbackToFutureAdapter.Resolver, f.b_2, n1.b_2, m_2, WebMessageListenerBoundaryInterface {

    public static volatile TypedDispatcher instance;

    /**
     * Selects both the object the constructors put in target and the switch branch taken in
     * onError, notifyIfConfigured, onResult, equals, hashCode and toString. Methods cast target
     * without checking kind. Calling a method on a dispatcher built for another kind fails with a
     * ClassCastException.
     */
    public int kind;

    /**
     * The single payload for every kind. Its runtime type depends on the constructor used, and
     * setProductList can replace it later.
     */
    public Object target;

    public TypedDispatcher() {
        // Sets kind 27 and leaves target null. None of the casts in the shown methods target that
        // state.
        this.kind = 27;
    }

    /**
     * Builds a fresh target from kind alone. Kind 1 gets a Bundle and kind 3 an ArrayDeque. Kinds
     * 13, 21, 29, 7 and 8 each get their own object and return early. Any other kind falls through
     * to an empty HashSet, so kind 0, for example, ends with a HashSet target.
     */
    public TypedDispatcher(int kind) {
        this.kind = kind;
        if (kind == 1) {
            this.target = new Bundle();
        } else if (kind == 3) {
            this.target = new ArrayDeque();
        } else {
            if (kind == 13) {
                int sdkInt = Build.VERSION.SDK_INT;
                // Picks by API level. Level 30 or higher gets k0_2, level 29 gets j0_2 and
                // anything lower gets i0_2, so a device on level 28 gets i0_2.
                this.target = sdkInt >= 30 ? new k0_2() : sdkInt >= 29 ? new j0_2() : new i0_2();
                return;
            }
            if (kind == 21) {
                this.target = new CopyOnWriteArrayList();
                return;
            }
            if (kind == 29) {
                this.target = new N3.a_2();
                return;
            }
            if (kind == 7) {
                y.k_2 provider = y.k_2.a;
                // Calls c on the shared y.k_2.a with the y.n_2 class and keeps the cast result. A
                // null result would be stored as is.
                this.target = (y.n_2) provider.c(y.n_2.class);
                return;
            }
            if (kind == 8) {
                U_2 config = U_2.d();
                this.target = config;
                androidx.camera.core.impl.c_2 classOption = G.k_2.j;
                Object configuredClass = null;
                try {
                    // An IllegalArgumentException from f is treated like an unset option, which
                    // leaves configuredClass null.
                    configuredClass = config.f(classOption);
                } catch (IllegalArgumentException unused) {
                }
                Class cls = (Class) configuredClass;
                // Only an unset class option or x_2 itself is accepted. Any other preset class
                // aborts construction before the config is changed.
                if (cls != null && !cls.equals(x_2.class)) {
                    throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
                }
                // Writes x_2 as the class option unconditionally, so after this line the option is
                // always x_2.
                config.m(G.k_2.j, x_2.class);
                androidx.camera.core.impl.W_2 readableConfig = config;
                androidx.camera.core.impl.c_2 nameOption = G.k_2.i;
                Object configuredName = null;
                try {
                    configuredName = readableConfig.f(nameOption);
                } catch (IllegalArgumentException unused2) {
                }
                if (configuredName == null) {
                    // Only fills the name when none is set. It uses the canonical name plus "-"
                    // plus a random UUID, so two configs without names get different names, and a
                    // caller-supplied name is kept.
                    config.m(G.k_2.i, x_2.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
                return;
            }
            this.target = new HashSet();
        }
    }

    /**
     * Kind 19 stores Y0.e_2 built from value + 1 and value, so value 5 gives (6, 5). Every other
     * kind stores an AtomicInteger that starts at value, and getCounter reads it.
     */
    public TypedDispatcher(int value, int kind) {
        this.kind = kind;
        if (kind != 19) {
            this.target = new AtomicInteger(value);
        } else {
            this.target = new Y0.e_2(value + 1, value);
        }
    }

    /**
     * Fixes kind 29 with a caller-supplied N3.a_2, instead of the new one that the int constructor
     * makes for kind 29.
     */
    public TypedDispatcher(N3.a_2 resources) {
        this.kind = 29;
        this.target = resources;
    }

    /**
     * Kind 9 wraps the three values in one B.h_2. equals, hashCode and toString delegate to it for
     * this kind, so two kind-9 dispatchers with equal B.h_2 targets compare equal.
     */
    public TypedDispatcher(Size size, Rect rect, int rotation) {
        this.kind = 9;
        this.target = new B.h_2(size, rect, rotation);
    }

    public TypedDispatcher(TextView textView) {
        this.kind = 16;
        // Passes the view to h_2.i with a null-argument message before the view is wrapped in
        // w0.i_2.
        h_2.i(textView, "textView cannot be null");
        this.target = new w0.i_2(textView);
    }

    /**
     * Applies the same class-option and name rules as the kind-8 branch of the int constructor,
     * but to the caller's config. The caller's object is modified in place.
     */
    public TypedDispatcher(U_2 config) {
        this.kind = 8;
        this.target = config;
        androidx.camera.core.impl.c_2 classOption = G.k_2.j;
        Object configuredName = null;
        Object configuredClass = null;
        try {
            configuredClass = config.f(classOption);
        } catch (IllegalArgumentException unused) {
        }
        Class cls = (Class) configuredClass;
        if (cls != null && !cls.equals(x_2.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
        }
        ((U_2) this.target).m(G.k_2.j, x_2.class);
        androidx.camera.core.impl.W_2 readableConfig = (U_2) this.target;
        androidx.camera.core.impl.c_2 nameOption = G.k_2.i;
        try {
            configuredName = readableConfig.f(nameOption);
        } catch (IllegalArgumentException unused2) {
        }
        if (configuredName == null) {
            String targetName = x_2.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((U_2) this.target).m(G.k_2.i, targetName);
        }
    }

    public TypedDispatcher(WorkDatabase workDatabase) {
        this.kind = 26;
        // Rejects a null database before storing it, so kind-26 targets are never null.
        Intrinsics.checkNotNullParameter(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    public TypedDispatcher(ClassLoader classLoader) {
        this.kind = 25;
        this.target = classLoader;
    }

    /**
     * Stores any target under any kind without checks. The caller must pair them as the methods
     * expect, for example a z_2 for kind 5 or a W_2 for kind 17.
     */
    public TypedDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns null only for a null map. Missing sections still produce holder objects with null
     * fields. For example, {"showTitle": true} yields a config with d set to true and non-null
     * color-scheme, close-button, animation, browser and partial holders that are all empty.
     * Numeric entries must arrive as Long and fractional ones as Double, or the casts throw
     * ClassCastException. Long values are narrowed with (int), so values outside the int range
     * wrap around.
     */
    public static O3.a_2 parseCustomTabsConfig(Map params) {
        Map headers = null;
        u_2 colorSchemes;
        if (params == null) {
            return null;
        }
        Map colorSchemesMap = (Map) params.get("colorSchemes");
        if (colorSchemesMap == null) {
            colorSchemes = new u_2(null, null, null, null);
        } else {
            Long colorScheme = (Long) colorSchemesMap.get("colorScheme");
            // The scheme number is narrowed to int. The light, dark and default parameter maps are
            // each converted by s3.c_2.b, with the map looked up from colorSchemesMap or null
            // passed when absent.
            colorSchemes = new u_2(colorScheme == null ? null : Integer.valueOf((int) colorScheme.longValue()), s3.c_2.b((Map) colorSchemesMap.get("lightParams")), s3.c_2.b((Map) colorSchemesMap.get("darkParams")), s3.c_2.b((Map) colorSchemesMap.get("defaultParams")));
        }
        Boolean urlBarHiding = (Boolean) params.get("urlBarHidingEnabled");
        Long shareStateValue = (Long) params.get("shareState");
        Integer shareState = shareStateValue == null ? null : Integer.valueOf((int) shareStateValue.longValue());
        Boolean showTitle = (Boolean) params.get("showTitle");
        Boolean instantApps = (Boolean) params.get("instantAppsEnabled");
        Boolean bookmarksButton = (Boolean) params.get("bookmarksButtonEnabled");
        Boolean downloadButton = (Boolean) params.get("downloadButtonEnabled");
        Boolean shareIdentity = (Boolean) params.get("shareIdentityEnabled");
        Map closeButtonMap = (Map) params.get("closeButton");
        String iconName;
        Integer position;
        if (closeButtonMap == null) {
            iconName = null;
            position = null;
        } else {
            iconName = (String) closeButtonMap.get("icon");
            Long positionValue = (Long) closeButtonMap.get("position");
            position = positionValue == null ? null : Integer.valueOf((int) positionValue.longValue());
        }
        // Built even when closeButtonMap is absent, in which case icon and position are both null.
        l_2 closeButton = new l_2(17, iconName, position);
        Map animationsMap = (Map) params.get("animations");
        String startEnter;
        String startExit;
        String endEnter;
        String endExit;
        if (animationsMap == null) {
            startEnter = null;
            startExit = null;
            endEnter = null;
            endExit = null;
        } else {
            startEnter = (String) animationsMap.get("startEnter");
            startExit = (String) animationsMap.get("startExit");
            endEnter = (String) animationsMap.get("endEnter");
            endExit = (String) animationsMap.get("endExit");
        }
        // Animation names stay as strings here. buildIntent resolves them to resource ids later.
        n_2 animationConfig = new n_2(startEnter, startExit, endEnter, endExit);
        Map browserMap = (Map) params.get("browser");
        Boolean prefersExternal = null;
        Boolean prefersDefault = null;
        Set fallbackCustomTabs = null;
        String sessionPackageName = null;
        if (browserMap != null) {
            prefersExternal = (Boolean) browserMap.get("prefersExternalBrowser");
            prefersDefault = (Boolean) browserMap.get("prefersDefaultBrowser");
            List list = (List) browserMap.get("fallbackCustomTabs");
            // The fallback list becomes a set; a null list stays null.
            fallbackCustomTabs = list == null ? null : CollectionsKt.toSet(list);
            headers = (Map) browserMap.get("headers");
            sessionPackageName = (String) browserMap.get("sessionPackageName");
        }
        // Created whether or not browserMap exists, so buildIntent gets a non-null holder from
        // this parser.
        C.i_2 browserOptions = new C.i_2();
        browserOptions.b = prefersExternal;
        browserOptions.c = prefersDefault;
        browserOptions.a = fallbackCustomTabs;
        browserOptions.d = headers;
        browserOptions.e = sessionPackageName;
        Map partialMap = (Map) params.get("partial");
        Double initialHeight = null;
        Integer resizeBehavior = null;
        Double initialWidth = null;
        Double sideSheetBreakpoint = null;
        Boolean sideSheetMaximization = null;
        Integer sideSheetPosition = null;
        Integer decorationType = null;
        Integer roundedCornersPosition = null;
        Boolean backgroundInteraction = null;
        Integer cornerRadius = null;
        if (partialMap != null) {
            // The width, height and breakpoint arrive as Double. The behavior, position,
            // decoration, corner and radius values arrive as Long and are narrowed to Integer.
            initialHeight = (Double) partialMap.get("initialHeight");
            Long resizeBehaviorValue = (Long) partialMap.get("activityHeightResizeBehavior");
            resizeBehavior = resizeBehaviorValue == null ? null : Integer.valueOf((int) resizeBehaviorValue.longValue());
            initialWidth = (Double) partialMap.get("initialWidth");
            sideSheetBreakpoint = (Double) partialMap.get("activitySideSheetBreakpoint");
            sideSheetMaximization = (Boolean) partialMap.get("activitySideSheetMaximizationEnabled");
            Long sideSheetPositionValue = (Long) partialMap.get("activitySideSheetPosition");
            sideSheetPosition = sideSheetPositionValue == null ? null : Integer.valueOf((int) sideSheetPositionValue.longValue());
            Long decorationTypeValue = (Long) partialMap.get("activitySideSheetDecorationType");
            decorationType = decorationTypeValue == null ? null : Integer.valueOf((int) decorationTypeValue.longValue());
            Long roundedCornersValue = (Long) partialMap.get("activitySideSheetRoundedCornersPosition");
            roundedCornersPosition = roundedCornersValue == null ? null : Integer.valueOf((int) roundedCornersValue.longValue());
            backgroundInteraction = (Boolean) partialMap.get("backgroundInteractionEnabled");
            Long cornerRadiusValue = (Long) partialMap.get("cornerRadius");
            cornerRadius = cornerRadiusValue == null ? null : Integer.valueOf((int) cornerRadiusValue.longValue());
        }
        O3.b_2 partial = new O3.b_2();
        partial.c = initialHeight;
        partial.a = resizeBehavior;
        partial.d = initialWidth;
        partial.e = sideSheetBreakpoint;
        partial.i = sideSheetMaximization;
        partial.b = sideSheetPosition;
        partial.f = decorationType;
        partial.g = roundedCornersPosition;
        partial.h = cornerRadius;
        partial.j = backgroundInteraction;
        // Field letters differ from the order the values were read in. For example, shareState
        // goes to a and the color schemes go to b, and buildIntent reads these same letters back.
        O3.a_2 config = new O3.a_2();
        config.b = colorSchemes;
        config.c = urlBarHiding;
        config.a = shareState;
        config.d = showTitle;
        config.e = instantApps;
        config.f = bookmarksButton;
        config.g = downloadButton;
        config.h = shareIdentity;
        config.i = closeButton;
        config.j = animationConfig;
        config.k = browserOptions;
        config.l = partial;
        return config;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Requires the completer slot b of the F.d_2 target to still be empty. A second attach to
        // the same target fails this check instead of overwriting the first completer.
        h_2.j("The result can only set once!", ((F.d_2) this.target).b == null);
        ((F.d_2) this.target).b = completer;
        // The returned string serves as the debug label of the future that CallbackToFutureAdapter
        // creates.
        return "FutureChain[" + ((F.d_2) this.target) + "]";
    }

    @Override
    public final void onError(Throwable error) {
        // For kind 5 the target is a z_2. Every other kind treats the target as an E0_2.
        Object obj = this.target;
        switch (this.kind) {
            case 5:
                if (error instanceof G_2) {
                    h0_2 owningSession = null;
                    H_2 closedSurface = ((G_2) error).a;
                    // Searches the session configs from q() for the first one whose surfaces
                    // include the closed surface. Later matches are ignored.
                    for (h0_2 sessionConfig : (Collection<h0_2>) ((z_2) obj).a.q()) {
                        if (sessionConfig.b().contains(closedSurface)) {
                            owningSession = sessionConfig;
                            break;
                        }
                    }
                    if (owningSession != null) {
                        z_2 camera = (z_2) this.target;
                        E.d_2 executor = Y8.G_2.m();
                        List callbacks = owningSession.e;
                        // Only the first callback of the owning session is posted, on the executor
                        // from Y8.G_2.m(). A session with no callbacks, or no owning session,
                        // posts nothing.
                        if (!callbacks.isEmpty()) {
                            e0_2 callback = (e0_2) callbacks.get(0);
                            camera.p("Posting surface closed", new Throwable());
                            executor.execute(new s_2(9, callback, owningSession));
                        }
                    }
                } else if (error instanceof CancellationException) {
                    ((z_2) obj).p("Unable to configure camera cancelled", null);
                } else {
                    // Errors that are neither surface errors nor cancellations land here. The
                    // state change happens only while the camera is OPENED. The extra message
                    // depends on the exception type, and other types get no message.
                    z_2 camera = (z_2) obj;
                    v.u_2 state = camera.d;
                    v.u_2 opened = v.u_2.OPENED;
                    if (state == opened) {
                        camera.C(opened, new f_2(4, error), true);
                    }
                    if (error instanceof CameraAccessException) {
                        ((z_2) obj).p("Unable to configure camera due to " + error.getMessage(), null);
                    } else if (error instanceof TimeoutException) {
                        // Timeouts are reported through h_2.t with the camera identifier C.a
                        // instead of through p.
                        h_2.t("Camera2CameraImpl", "Unable to configure camera " + ((z_2) obj).C.a + ", timeout!");
                    }
                }
                break;
            default:
                ((E0_2) obj).o();
                E0_2 session = (E0_2) obj;
                w_2 repository = session.b;
                for (E0_2 other : (ArrayList<E0_2>) repository.p()) {
                    if (other == session) {
                        break;
                    }
                    other.o();
                }
                // Removal from the set e happens under the lock object b, which is the same object
                // that guards the repository's shared state.
                synchronized (repository.b) {
                    ((Set) repository.e).remove(session);
                }
                break;
        }
    }

    @Override
    public final void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri uri, boolean isMainFrame, InvocationHandler replyHandler) {
        // Wraps the raw handler as a message boundary and converts it with u2.s_2.a. A null
        // conversion drops the message without creating a reply proxy or calling the listener.
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) w9.a_2.d(WebMessageBoundaryInterface.class, messageHandler);
        t2.n_2 message = u2.s_2.a(webMessageBoundaryInterface);
        if (message != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) w9.a_2.d(JsReplyProxyBoundaryInterface.class, replyHandler);
            ((t2.w_2) this.target).onPostMessage(webView, message, uri, isMainFrame, (k_2) jsReplyProxyBoundaryInterface.getOrCreatePeer(new u2.j_2(jsReplyProxyBoundaryInterface, 0)));
        }
    }

    @Override
    public final void onReady() {
    }

    /**
     * Each non-null field of arguments becomes one builder setting or intent extra. Null fields
     * leave defaults in place. Out-of-range values throw IllegalArgumentException before the
     * intent is built. A null browser holder is replaced by an empty one, so later reads of e, c
     * and d are safe.
     */
    public final r.m_2 buildIntent(Activity activity, O3.a_2 arguments, P3.b_2 sessionProvider) {
        Intrinsics.checkNotNullParameter(sessionProvider, "sessionProvider");
        Map sessionHolder = (Map) sessionProvider.a;
        C.i_2 browserOptions = (C.i_2) arguments.k;
        if (browserOptions == null) {
            browserOptions = new C.i_2();
            browserOptions.b = null;
            browserOptions.c = null;
            browserOptions.a = null;
            browserOptions.d = null;
            browserOptions.e = null;
        }
        String sessionPackage = (String) browserOptions.e;
        // Looks up the session by sessionPackageName in the provider map. A missing name or an
        // unknown package gives the builder a null session.
        P3.a_2 session = sessionPackage == null ? null : (P3.a_2) sessionHolder.get(sessionPackage);
        r_2 customTabsSession = session == null ? null : session.c;
        r.l_2 builder = new r.l_2(customTabsSession);
        Intent intent = builder.a;
        u_2 colorSchemes = (u_2) arguments.b;
        if (colorSchemes != null) {
            Integer colorScheme = (Integer) colorSchemes.a;
            if (colorScheme != null) {
                int schemeValue = colorScheme.intValue();
                // Accepts 0 to 2. A scheme of 3 or -1 throws.
                if (schemeValue < 0 || schemeValue > 2) {
                    throw new IllegalArgumentException("Invalid value for the colorScheme argument");
                }
                intent.putExtra("androidx.browser.customtabs.extra.COLOR_SCHEME", schemeValue);
            }
            n_2 lightParams = (n_2) colorSchemes.b;
            if (lightParams != null) {
                // Light parameters are registered under scheme 1 and dark parameters under scheme
                // 2. Default parameters instead become the builder's f value through A().
                builder.b(1, lightParams);
            }
            n_2 darkParams = (n_2) colorSchemes.c;
            if (darkParams != null) {
                builder.b(2, darkParams);
            }
            n_2 defaultParams = (n_2) colorSchemes.d;
            if (defaultParams != null) {
                builder.f = defaultParams.A();
            }
        }
        Boolean urlBarHiding = (Boolean) arguments.c;
        if (urlBarHiding != null) {
            boolean hidingEnabled = urlBarHiding.booleanValue();
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", hidingEnabled);
        }
        Integer shareState = (Integer) arguments.a;
        if (shareState != null) {
            builder.d(shareState.intValue());
        }
        Boolean showTitle = (Boolean) arguments.d;
        if (showTitle != null) {
            intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", showTitle.booleanValue() ? 1 : 0);
        }
        Boolean instantApps = (Boolean) arguments.e;
        if (instantApps != null) {
            builder.h = instantApps;
        }
        Boolean bookmarksButton = (Boolean) arguments.f;
        if (bookmarksButton != null) {
            // Both extras disable a button, so an enabled flag of true is written as false and
            // vice versa.
            intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", !bookmarksButton.booleanValue());
        }
        Boolean downloadButton = (Boolean) arguments.g;
        if (downloadButton != null) {
            intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", !downloadButton.booleanValue());
        }
        Boolean shareIdentity = (Boolean) arguments.h;
        if (shareIdentity != null) {
            builder.i = shareIdentity;
        }
        l_2 closeButton = (l_2) arguments.i;
        if (closeButton != null) {
            String iconName = (String) closeButton.b;
            if (iconName != null) {
                Bitmap icon = null;
                // Resolves the icon name as a drawable resource. An id of 0 means it was not
                // found, which silently omits the icon extra while the position is still applied.
                int iconId = N3.a_2.a(activity, "drawable", iconName);
                if (iconId != 0) {
                    Drawable drawable = ContextCompat.getDrawable(activity, iconId);
                    if (drawable != null) {
                        int intrinsicWidth = drawable.getIntrinsicWidth();
                        int intrinsicHeight = drawable.getIntrinsicHeight();
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            if (bitmapDrawable.getBitmap() == null) {
                                throw new IllegalArgumentException("bitmap is null");
                            }
                            // Scales the bitmap to the drawable's intrinsic size when they differ.
                            // For example, a 96x96 bitmap with a 48x48 intrinsic size is scaled
                            // down to 48x48. Otherwise the bitmap is used as is.
                            if (intrinsicWidth != bitmapDrawable.getBitmap().getWidth() || intrinsicHeight != bitmapDrawable.getBitmap().getHeight()) {
                                icon = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
                            } else {
                                icon = ((BitmapDrawable) drawable).getBitmap();
                            }
                        } else {
                            // Render the drawable at its intrinsic size, then restore its bounds
                            Rect bounds = drawable.getBounds();
                            int left = bounds.left;
                            int top = bounds.top;
                            int right = bounds.right;
                            int bottom = bounds.bottom;
                            Bitmap canvasBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                            // setBounds changes the drawable itself. The bounds saved above are
                            // put back after drawing so that other users of the same drawable keep
                            // their layout.
                            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
                            drawable.draw(new Canvas(canvasBitmap));
                            drawable.setBounds(left, top, right, bottom);
                            icon = canvasBitmap;
                        }
                    }
                }
                if (icon != null) {
                    intent.putExtra("android.support.customtabs.extra.CLOSE_BUTTON_ICON", icon);
                }
            }
            // Position must lie from 0 to 2, or building stops with an exception.
            Integer position = (Integer) closeButton.c;
            if (position != null) {
                int positionValue = position.intValue();
                if (positionValue < 0 || positionValue > 2) {
                    throw new IllegalArgumentException("Invalid value for the position argument");
                }
                intent.putExtra("androidx.browser.customtabs.extra.CLOSE_BUTTON_POSITION", positionValue);
            }
        }
        n_2 animations = (n_2) arguments.j;
        if (animations != null) {
            String startEnter = (String) animations.a;
            int startEnterId = N3.a_2.a(activity, "anim", startEnter);
            int startExitId = N3.a_2.a(activity, "anim", (String) animations.b);
            // Each animation pair is applied only when both of its names resolve to a non-zero id.
            // The start pair goes into builder.d as options, and the end pair goes in as a bundle
            // extra.
            if (startEnterId != 0 && startExitId != 0) {
                builder.d = ActivityOptions.makeCustomAnimation(activity, startEnterId, startExitId);
            }
            int endEnterId = N3.a_2.a(activity, "anim", (String) animations.c);
            int endExitId = N3.a_2.a(activity, "anim", (String) animations.d);
            if (endEnterId != 0 && endExitId != 0) {
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", ActivityOptions.makeCustomAnimation(activity, endEnterId, endExitId).toBundle());
            }
        }
        O3.b_2 partial = (O3.b_2) arguments.l;
        if (partial != null) {
            Double initialHeight = (Double) partial.c;
            if (initialHeight != null) {
                double heightDp = initialHeight.doubleValue();
                // Converts dp to px and rounds half up by adding 0.5 before truncating. For
                // example, 300 dp at density 2.75 gives 825.5 + 0.5, which is 826. A missing
                // resize behavior is passed as 0.
                int heightPx = (int) ((heightDp * activity.getResources().getDisplayMetrics().density) + 0.5d);
                Integer resizeBehavior = (Integer) partial.a;
                if (resizeBehavior == null) {
                    builder.c(heightPx, 0);
                } else {
                    builder.c(heightPx, resizeBehavior);
                }
            }
            Double initialWidth = (Double) partial.d;
            if (initialWidth != null) {
                double widthDp = initialWidth.doubleValue();
                int widthPx = (int) ((widthDp * activity.getResources().getDisplayMetrics().density) + 0.5d);
                // Rejects widths that round to 0 px or less. For example, 0.1 dp at density 2
                // gives 0.2 + 0.5 = 0.7, which truncates to 0 and throws.
                if (widthPx <= 0) {
                    throw new IllegalArgumentException("Invalid value for the initialWidthPx argument");
                }
                intent.putExtra("androidx.browser.customtabs.extra.INITIAL_ACTIVITY_WIDTH_PX", widthPx);
            }
            Double breakpoint = (Double) partial.e;
            if (breakpoint != null) {
                double breakpointDp = breakpoint.doubleValue();
                // The breakpoint stays in dp and is truncated, so 0.9 becomes 0 and throws, while
                // 1.9 is sent as 1.
                if (((int) breakpointDp) <= 0) {
                    throw new IllegalArgumentException("Invalid value for the initialWidthPx argument");
                }
                intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_BREAKPOINT_DP", (int) breakpointDp);
            }
            Boolean maximization = (Boolean) partial.i;
            if (maximization != null) {
                intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_ENABLE_MAXIMIZATION", maximization.booleanValue());
            }
            Integer sideSheetPosition = (Integer) partial.b;
            if (sideSheetPosition != null) {
                int sideSheetPositionValue = sideSheetPosition.intValue();
                if (sideSheetPositionValue < 0 || sideSheetPositionValue > 2) {
                    throw new IllegalArgumentException("Invalid value for the sideSheetPosition argument");
                }
                intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_POSITION", sideSheetPositionValue);
            }
            Integer decorationType = (Integer) partial.f;
            if (decorationType != null) {
                int decorationTypeValue = decorationType.intValue();
                // Decoration type allows 0 to 3, one value more than the position checks. The
                // corner radius below allows 0 to 16.
                if (decorationTypeValue < 0 || decorationTypeValue > 3) {
                    throw new IllegalArgumentException("Invalid value for the decorationType argument");
                }
                intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_DECORATION_TYPE", decorationTypeValue);
            }
            Integer roundedCorners = (Integer) partial.g;
            if (roundedCorners != null) {
                int roundedCornersValue = roundedCorners.intValue();
                if (roundedCornersValue < 0 || roundedCornersValue > 2) {
                    throw new IllegalArgumentException("Invalid value for the roundedCornersPosition./ argument");
                }
                intent.putExtra("androidx.browser.customtabs.extra.ACTIVITY_SIDE_SHEET_ROUNDED_CORNERS_POSITION", roundedCornersValue);
            }
            Integer cornerRadius = (Integer) partial.h;
            if (cornerRadius != null) {
                int cornerRadiusValue = cornerRadius.intValue();
                if (cornerRadiusValue < 0 || cornerRadiusValue > 16) {
                    throw new IllegalArgumentException("Invalid value for the cornerRadiusDp argument");
                }
                intent.putExtra("androidx.browser.customtabs.extra.TOOLBAR_CORNER_RADIUS_DP", cornerRadiusValue);
            }
            Boolean backgroundInteraction = (Boolean) partial.j;
            if (backgroundInteraction != null) {
                // The extra disables interaction, so an enabled flag of true is written as false.
                intent.putExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", !backgroundInteraction.booleanValue());
            }
        }
        r.m_2 customTabsIntent = builder.a();
        Intrinsics.checkNotNullExpressionValue(customTabsIntent.a, "intent");
        Map headers = (Map) browserOptions.d;
        if (headers != null) {
            // Headers are added to the built intent after builder.a(), converted by q1.b_2.g.
            customTabsIntent.a.putExtra("com.android.browser.headers", q1.b_2.g(headers));
        }
        // The package is chosen only when the built intent has none. An explicit
        // sessionPackageName wins. Otherwise a candidate from browserOptions.g is picked, with
        // false passed to z4.a_2.a when prefersDefaultBrowser is TRUE, and true when it is false
        // or null.
        if (customTabsIntent.a.getPackage() == null) {
            String packageName = (String) browserOptions.e;
            if (packageName != null) {
                customTabsIntent.a.setPackage(packageName);
            } else {
                e3.c_2 browserCandidates = browserOptions.g(activity);
                if (Intrinsics.areEqual(browserOptions.c, Boolean.TRUE)) {
                    customTabsIntent.a.setPackage(z4.a_2.a(activity, false, browserCandidates));
                } else {
                    customTabsIntent.a.setPackage(z4.a_2.a(activity, true, browserCandidates));
                }
            }
        }
        return customTabsIntent;
    }

    public final int getCounter() {
        // Valid only for AtomicInteger targets, which come from the two-int constructor with any
        // kind except 19.
        return ((AtomicInteger) this.target).get();
    }

    @Override
    public final String[] getSupportedFeatures() {
        // Lists the two WebView features this listener declares it handles.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    public final void notifyIfConfigured() {
        Object obj = this.target;
        switch (this.kind) {
            case 5:
                // Only kind 5 acts. It moves the camera to CONFIGURED when Y.b is 2 and the state
                // is OPENED. Every other kind does nothing.
                if (((z_2) obj).Y.b == 2 && ((z_2) this.target).d == v.u_2.OPENED) {
                    ((z_2) this.target).B(v.u_2.CONFIGURED);
                }
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Both branches call notifyIfConfigured, which performs the kind check itself.
        switch (this.kind) {
            case 5:
                notifyIfConfigured();
                break;
            default:
                notifyIfConfigured();
                break;
        }
    }

    @Override
    public void onState(int state) {
    }

    @Override
    public final void queueInput(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final void queueSecureInput(int index, R0.c_2 cryptoInfo, long presentationTimeUs, int flags) {
        ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, cryptoInfo.i, presentationTimeUs, flags);
    }

    public final void removeListener(T0.a_2 listener) {
        // The list is a CopyOnWriteArrayList, so the loop walks a snapshot and removing entries
        // inside it does not throw. Matching is by identity. Each entry whose b is this exact
        // listener is flagged with c = true and then removed, while an equal but distinct listener
        // stays.
        for (m1.b_2 entry : (CopyOnWriteArrayList<m1.b_2>) this.target) {
            if (entry.b == listener) {
                entry.c = true;
                ((CopyOnWriteArrayList) this.target).remove(entry);
            }
        }
    }

    public final void setProductList(ArrayList list) {
        // Requires at least one product. Types are taken from each product's b, with
        // "play_pass_subs" ignored. More than one remaining type throws. For example, ["subs",
        // "play_pass_subs"] passes, but ["subs", "inapp"] fails.
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypes = new HashSet<>();
        for (V2.o_2 product : (ArrayList<V2.o_2>) list) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // Replaces target, whatever kind it held, with the zzco.zzk result for the list.
        this.target = zzco.zzk(list);
    }

    @Override
    public final void onClose() {
    }

    @Override
    public void onMode(int mode) {
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 17: {
                // Kind 17 takes the oldest pending request from the E queue, so results must
                // arrive in the order the requests were queued. With no pending request, or an
                // unknown fragment id, only a warning is logged.
                f.a_2 activityResult = (f.a_2) obj;
                W_2 fragmentManager = (W_2) this.target;
                S_2 request = (S_2) fragmentManager.E.pollFirst();
                StringBuilder message;
                if (request == null) {
                    message = new StringBuilder("No IntentSenders were started for ");
                    message.append(this);
                } else {
                    String who = request.a;
                    A_2 fragment = fragmentManager.c.k(who);
                    if (fragment != null) {
                        // Delivers the request's b value together with the result code and data
                        // intent to the fragment found by its who id.
                        fragment.s(request.b, activityResult.a, activityResult.b);
                        return;
                    }
                    message = new StringBuilder("Intent Sender result delivered for unknown Fragment ");
                    message.append(who);
                }
                Log.w("FragmentManager", message.toString());
                return;
            }
            default:
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.target;
                f.a_2 activityResult = (f.a_2) obj;
                Intent intent = activityResult.b;
                // The billing response code is read from the result intent. The receiver, if
                // present, gets that code and the intent's extras, or null when there is no
                // intent.
                int responseCode = zze.zzf(intent, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = proxyBillingActivityV2.c;
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
                }
                int resultCode = activityResult.a;
                // Logs unless the activity result is RESULT_OK (-1) and the billing response code
                // is 0. Either way, the activity is finished afterward.
                if (resultCode != -1 || responseCode != 0) {
                    zze.zzl("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
                }
                proxyBillingActivityV2.finish();
                return;
        }
    }

    @Override
    public final void setParameters2(Bundle bundle) {
        ((MediaCodec) this.target).setParameters(bundle);
    }

    @Override
    public final void shutdown() {
    }

    public final void applyTimeout() {
        V0.i_2 renderer = (V0.i_2) this.target;
        long timestamp;
        // Reads the flag c and the value d under the same lock, so a concurrent writer cannot
        // leave them mismatched. When c is false, the fixed fallback constant is used instead of
        // d.
        synchronized (n1.c_2.b) {
            timestamp = n1.c_2.c ? n1.c_2.d : -9223372036854775807L;
        }
        renderer.J0_3 = timestamp;
        // The chosen timestamp is stored on the renderer before A(true) is called.
        renderer.A(true);
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 9:
                // For kind 9, equality means the other object is a dispatcher whose target equals
                // this B.h_2. Other kinds fall back to identity.
                return obj instanceof TypedDispatcher && ((B.h_2) this.target).equals(((TypedDispatcher) obj).target);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 9:
                // Matches equals: kind 9 hashes the wrapped value, and other kinds use the
                // identity hash.
                return ((B.h_2) this.target).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 9:
                // Kind 9 prints the wrapped value. Other kinds use the default class-and-hash
                // text, which is what the kind-8 constructors put into their error messages.
                return ((B.h_2) this.target).toString();
            default:
                return super.toString();
        }
    }
}
