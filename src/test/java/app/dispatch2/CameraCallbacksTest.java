/*
 * Drives TypedDispatcher as a future callback for camera and capture-session objects, and checks
 * its other constructor kinds. The integer passed with a target picks the behaviour: kind 5
 * handles success and errors for a camera, and kind 6 handles a failed session. Kinds 7, 8, 9 and
 * 13 build or hold a value in target. Listener notifications are posted to the main looper, so
 * tests idle it before checking what was seen.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.os.Looper;
import android.util.Size;
import androidx.camera.core.impl.*;
import java.util.*;
import java.util.concurrent.CancellationException;
import n.w_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import v.E0_2;
import v.u_2;
import v.z_2;

@RunWith(RobolectricTestRunner.class)
public class CameraCallbacksTest {

    @Test
    public void closedSurfaceNotifiesFirstListenerOfOwningConfig() {
        z_2 camera = new z_2("0");
        H_2 surface = new H_2();
        List<h0_2> seen = new ArrayList<>();
        // The owner's second listener fails the test if it is called, so the checks also prove
        // that only one of the owner's listeners is told.
        e0_2 second = c -> fail("only the first listener is told");
        h0_2 other = new h0_2(List.of(new H_2()), List.of(seen::add));
        h0_2 owner = new h0_2(List.of(surface), List.of(seen::add, second));
        camera.a.a.addAll(List.of(other, owner));
        // The error's surface belongs to owner and not to other, so the dispatcher has to find the
        // config whose surfaces contain it.
        new TypedDispatcher(camera, 5).onError(new G_2("closed", surface));
        // Nothing is seen until the main looper runs, which shows the notification is posted and
        // not made inline.
        assertTrue(seen.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(owner), seen);

        // A config holding the same surface but no listeners is put ahead of owner. Because the
        // looper stays idle, the first matching config must be the one chosen, and with no
        // listener nothing is posted.
        camera.a.a.add(0, new h0_2(List.of(surface), List.of()));
        new TypedDispatcher(camera, 5).onError(new G_2("closed", surface));
        assertTrue(org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void otherErrorsRecordedOnlyOnOpenedCamera() {
        z_2 camera = new z_2("0");
        camera.d = u_2.OPENED;
        // A CancellationException leaves no recorded error on the opened camera.
        new TypedDispatcher(camera, 5).onError(new CancellationException());
        assertNull(camera.error);
        Exception error = new CameraAccessException(CameraAccessException.CAMERA_ERROR);
        new TypedDispatcher(camera, 5).onError(error);
        assertEquals(u_2.OPENED, camera.d);
        // The recorded error pairs code 4 with the original exception, and the camera stays
        // OPENED.
        assertEquals(4, camera.error.a);
        assertSame(error, camera.error.b);

        z_2 configured = new z_2("1");
        configured.d = u_2.CONFIGURED;
        // A CONFIGURED camera records nothing for a timeout. The error is only logged under
        // Camera2CameraImpl, with a message naming camera 1 and the timeout.
        new TypedDispatcher(configured, 5).onError(new java.util.concurrent.TimeoutException());
        assertEquals(u_2.CONFIGURED, configured.d);
        assertNull(configured.error);
        String log = org.robolectric.shadows.ShadowLog.getLogsForTag("Camera2CameraImpl").toString();
        assertTrue(log.contains("cancelled") && log.contains("due to") && log.contains("1, timeout!"));
    }

    @Test
    public void failedSessionClosesEarlierOnesAndIsForgotten() {
        w_2 repository = new w_2();
        E0_2 first = new E0_2(repository), failed = new E0_2(repository), later = new E0_2(repository);
        // Only the failing session is dispatched. Yet first, created before it, is closed too,
        // later is not, and the repository keeps first and later but drops failed.
        new TypedDispatcher(failed, 6).onError(new RuntimeException());
        assertTrue(first.closed && failed.closed);
        assertFalse(later.closed);
        assertEquals(Set.of(first, later), repository.e);
    }

    @Test
    public void successConfiguresOpenedCameraInMode2() {
        z_2 camera = new z_2("0");
        camera.d = u_2.OPENED;
        // With the default Y.b, success leaves the camera OPENED. Only after Y.b is set to 2 does
        // success move it to CONFIGURED.
        new TypedDispatcher(camera, 5).onSuccess(null);
        assertEquals(u_2.OPENED, camera.d);
        camera.Y.b = 2;
        new TypedDispatcher(camera, 5).onSuccess(null);
        assertEquals(u_2.CONFIGURED, camera.d);
    }

    @Test
    public void kind8FillsTargetClassAndName() {
        // Kind 8 with no given config creates one whose target class is x_2 and whose name starts
        // with that class's canonical name and a dash.
        U_2 config = (U_2) new TypedDispatcher(8).target;
        assertEquals(B.x_2.class, config.f(G.k_2.j));
        assertTrue(((String) config.f(G.k_2.i)).startsWith(B.x_2.class.getCanonicalName() + "-"));
        U_2 named = U_2.d();
        named.m(G.k_2.i, "mine");
        // A config that already has a name keeps it, and only the missing target class is filled
        // in.
        new TypedDispatcher(named);
        assertEquals("mine", named.f(G.k_2.i));
        assertEquals(B.x_2.class, named.f(G.k_2.j));
    }

    @Test
    public void kind8RejectsOtherTargetClass() {
        U_2 config = U_2.d();
        config.m(G.k_2.j, String.class);
        // A different target class set beforehand is rejected with IllegalArgumentException rather
        // than overwritten.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new TypedDispatcher(config));
        assertTrue(e.getMessage().startsWith("Invalid target class configuration"));
    }

    @Test
    public void kind9ComparesByValue() {
        // Kind 9 holds a size, a crop rect and a rotation. Two instances built from equal parts
        // are equal, hash alike and print alike, and changing only the rotation breaks equality.
        TypedDispatcher a = new TypedDispatcher(new Size(4, 3), new Rect(0, 0, 4, 3), 90);
        TypedDispatcher b = new TypedDispatcher(new Size(4, 3), new Rect(0, 0, 4, 3), 90);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(a.toString(), b.toString());
        assertNotEquals(a, new TypedDispatcher(new Size(4, 3), new Rect(0, 0, 4, 3), 0));
    }

    @Test
    public void kinds7And13HoldQuirkAndPlatformImplementation() {
        y.n_2 quirk = new y.n_2();
        // The quirk is added to y.k_2.a.b first, and kind 7 must return that same instance.
        y.k_2.a.b.add(quirk);
        assertSame(quirk, new TypedDispatcher(7).target);
        assertTrue(new TypedDispatcher(13).target instanceof e0.k0_2);
    }
}
