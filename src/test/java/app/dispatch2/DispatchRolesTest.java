/*
 * Covers more roles of TypedDispatcher, each chosen by its constructor. The roles are relaying web
 * messages, feeding a MediaCodec, removing listeners, applying a timeout, chaining a future
 * through CallbackToFutureAdapter, and delivering fragment IntentSender results. Each test wraps
 * one target, calls the method for that role, then checks the target's state, the collected output
 * or the log.
 */
package app.dispatch2;

import static org.junit.Assert.*;

import android.content.Intent;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.*;
import android.media.*;
import android.os.Bundle;
import java.lang.reflect.InvocationHandler;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRolesTest {

    @Test
    public void webMessage() {
        var got = new ArrayList<>();
        // The listener records the message text, the main-frame flag and the reply's text joined
        // together, so "hitrueR" shows all three were passed through.
        var td = new TypedDispatcher((t2.w_2) (w, msg, uri, main, reply) -> got.add(msg.a + main + reply.a), 0);
        // Message types 0 and 7 are both posted but only one entry is expected, so one type never
        // reaches the listener.
        for (int type : new int[]{0, 7}) {
            InvocationHandler msg = (p, m, a) -> m.getName().equals("getType") ? type : "hi",
                    reply = (p, m, a) -> m.getName().equals("getOrCreatePeer") ? ((Callable) a[0]).call() : "R";
            td.onPostMessage(null, msg, null, true, reply);
        }
        assertEquals(List.of("hitrueR"), got);
    }

    @Test
    public void codec() throws Exception {
        // The fake decoder copies each input buffer to output, so the output's timestamp shows
        // what queueInput passed.
        ShadowMediaCodec.addDecoder("audio/raw", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
        var codec = MediaCodec.createDecoderByType("audio/raw");
        codec.configure(new MediaFormat(), null, null, 0);
        codec.start();
        var td = new TypedDispatcher(codec, 0);
        int index = codec.dequeueInputBuffer(0);
        codec.getInputBuffer(index).put(new byte[8]);
        td.queueInput(index, 8, 0, 1234L);
        var info = new MediaCodec.BufferInfo();
        // Spins until the fake codec has an output buffer ready.
        while (codec.dequeueOutputBuffer(info, 0) < 0) {}
        assertEquals(1234L, info.presentationTimeUs);
        // Secure input with flags 36 must throw InvalidBufferFlagsException from the codec.
        assertThrows(MediaCodec.InvalidBufferFlagsException.class, () -> td.queueSecureInput(0, new R0.c_2(), 0L, 36));
        var params = new Bundle();
        params.putString("audio-session-id", "x");
        // A non-integer audio-session-id is rejected with this message.
        assertEquals("Wrong Session ID Parameter!", assertThrows(IllegalArgumentException.class, () -> td.setParameters2(params)).getMessage());
    }

    @Test
    public void listeners() throws Exception {
        var td = new TypedDispatcher(21);
        T0.a_2 a = new T0.a_2() {};
        m1.b_2 e1 = new m1.b_2(null, a), e2 = new m1.b_2(null, new T0.a_2() {});
        ((CopyOnWriteArrayList) td.target).addAll(List.of(e1, e2, new m1.b_2(null, a)));
        // Both entries wrapping a are removed and e2 stays; the removed e1 has its c flag set.
        td.removeListener(a);
        assertEquals(List.of(e2), td.target);
        assertTrue(e1.c);
        var renderer = new V0.i_2();
        // The static n1.c_2 fields are set only around the call and reset afterwards, so other
        // tests see the defaults.
        n1.c_2.c = true;
        n1.c_2.d = 42L;
        new TypedDispatcher(renderer, 0).applyTimeout();
        n1.c_2.c = false;
        assertEquals(42L, renderer.J0_3);
        assertTrue(renderer.K0_3);
        // getCounter returns the first constructor argument, 5, not 3.
        assertEquals(5, new TypedDispatcher(5, 3).getCounter());
        var future = new F.d_2();
        var chain = new TypedDispatcher(future, 0);
        // The same dispatcher attaches only once. The first future follows F.d_2 and names it in
        // toString, while a second attach fails with IllegalStateException.
        var first = CallbackToFutureAdapter.getFuture(chain);
        assertTrue(first.toString().contains("FutureChain[" + future + "]"));
        future.b.set("done");
        assertEquals("done", first.get());
        var second = CallbackToFutureAdapter.getFuture(chain);
        assertTrue(assertThrows(ExecutionException.class, second::get).getCause() instanceof IllegalStateException);
    }

    @Test
    public void fragmentResult() {
        var fm = new W_2();
        var got = new ArrayList<>();
        fm.c.a.put("w1", new A_2() {
            public void s(int req, int res, Intent data) { got.add(req + ":" + res); }
        });
        fm.E.add(new S_2("w1", 7));
        fm.E.add(new S_2("w2", 8));
        var td = new TypedDispatcher(fm, 17);
        // Three results are sent for two queued requests. w1 with code 7 is delivered, w2 has no
        // registered fragment and is logged, and the third finds the queue empty and logs that
        // none were started.
        for (int i = 0; i < 3; i++) td.onResult(new f.a_2(-1, null));
        assertEquals(List.of("7:-1"), got);
        var logs = ShadowLog.getLogsForTag("FragmentManager");
        assertEquals("Intent Sender result delivered for unknown Fragment w2", logs.get(0).msg);
        assertTrue(logs.get(1).msg.startsWith("No IntentSenders were started for"));
    }
}
