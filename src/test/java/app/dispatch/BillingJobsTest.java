/*
 * Runs billing kinds of AsyncTaskRunner against a BillingClientCore backed by a BillingStore that
 * the tests fill with products and purchases. It also checks TypedDispatcher's product list rules
 * and how it forwards a dialog result to ProxyBillingActivityV2. Successful replies go through K_2
 * into replies, and any error or notImplemented reply fails the test.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import app.dispatch2.TypedDispatcher;
import billing.*;
import channel.PluginResult;
import com.android.billingclient.api.BillingStore;
import com.android.billingclient.api.ProxyBillingActivityV2;
import io.flutter.plugins.inapppurchase.K_2;
import io.flutter.plugins.inapppurchase.o_2;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import purchases.ConsumeRequest;

@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {
    final BillingStore store = new BillingStore();
    final BillingClientCore client = new BillingClientCore(store);
    final List<Object> replies = new ArrayList<>();
    final K_2 result = new K_2(new PluginResult() {
        public void success(Object r) { replies.add(r); }
        public void error(String c, String m, Object d) { fail(); }
        public void notImplemented() { fail(); }
    });

    /**
     * Runs the kind with the request as payload and the result as context. It returns the response
     * code of the last reply, so the run must have added one.
     */
    long code(int kind, Object request) {
        new AsyncTaskRunner(client, request, result, kind, 0).run();
        return ((o_2) replies.get(replies.size() - 1)).responseCode;
    }

    @Test
    public void kind5ReportsErrorAndLogsIt() {
        // Here the result is the payload and the request the context. Kind 5 replies code 6 with
        // ERROR's debug message, and the client logs the list [24, 4, ERROR] as its first entry.
        new AsyncTaskRunner(client, result, new ConsumeRequest("t"), 5, 0).run();
        o_2 sent = (o_2) replies.get(0);
        assertEquals(6, sent.responseCode);
        assertEquals(BillingResults.ERROR.b, sent.debugMessage);
        assertEquals(Arrays.asList(24, 4, BillingResults.ERROR), client.log.get(0));
    }

    @Test
    public void kind6QueriesProducts() {
        store.addProduct("gold", "inapp", "Gold details");
        List<Object> got = new ArrayList<>();
        // Only "gold" is in the store, so the callback gets OK and only gold's details; "gems"
        // adds nothing.
        ProductQuery query = new ProductQuery(Arrays.asList(new V2.o_2("gold", "inapp"), new V2.o_2("gems", "inapp")));
        new AsyncTaskRunner(client, query, (callbacks.QueryCallback) (r, d) -> { got.add(r); got.add(d); }, 6, 0).run();
        assertEquals(Arrays.asList(BillingResults.OK, Arrays.asList("Gold details")), got);
    }

    @Test
    public void kinds7And8ConsumeAndAcknowledgeOwnedToken() {
        store.addPurchase("a");
        store.addPurchase("c");
        // Tokens the store owns answer 0 for both acknowledge (kind 8) and consume (kind 7).
        assertEquals(0, code(8, new AcknowledgeRequest("a")));
        assertEquals(0, code(7, new ConsumeRequest("c")));
    }

    @Test
    public void kinds7And8AnswerItemNotOwned() {
        // A token the store does not have answers 8 for both kinds.
        assertEquals(8, code(7, new ConsumeRequest("x")));
        assertEquals(8, code(8, new AcknowledgeRequest("x")));
    }

    @Test
    public void setProductListKeepsUnmodifiableCopy() {
        TypedDispatcher td = new TypedDispatcher(0);
        ArrayList list = new ArrayList(Arrays.asList(new V2.o_2("p", "subs"), new V2.o_2("q", "play_pass_subs")));
        td.setProductList(list);
        // Clearing the source list afterwards leaves two products in target, and target refuses
        // changes of its own.
        list.clear();
        assertEquals(2, ((List) td.target).size());
        assertThrows(UnsupportedOperationException.class, () -> ((List) td.target).clear());
    }

    @Test
    public void setProductListRejectsEmptyAndMixedTypes() {
        TypedDispatcher td = new TypedDispatcher(0);
        // An empty list is rejected with this exact message.
        assertEquals("Product list cannot be empty.",
                assertThrows(IllegalArgumentException.class, () -> td.setProductList(new ArrayList())).getMessage());
        // "subs" mixed with "inapp" is rejected, while the test above accepts "subs" with
        // "play_pass_subs".
        ArrayList mixed = new ArrayList(Arrays.asList(new V2.o_2("p", "subs"), new V2.o_2("q", "inapp")));
        assertEquals("All products should be of the same product type.",
                assertThrows(IllegalArgumentException.class, () -> td.setProductList(mixed)).getMessage());
    }

    /**
     * Starts the proxy activity with a result receiver and feeds a dialog result through
     * TypedDispatcher. It returns the code and DEBUG_MESSAGE the receiver got; the activity must
     * be finishing either way.
     */
    Object[] finishDialog(int resultCode, int response) {
        Object[] got = new Object[2];
        ResultReceiver receiver = new ResultReceiver(null) {
            protected void onReceiveResult(int c, Bundle b) { got[0] = c; got[1] = b.getString("DEBUG_MESSAGE"); }
        };
        ProxyBillingActivityV2 activity = Robolectric.buildActivity(ProxyBillingActivityV2.class,
                new Intent().putExtra("result_receiver", receiver)).setup().get();
        new TypedDispatcher(activity, 0).onResult(new f.a_2(resultCode, new Intent().putExtra("RESPONSE_CODE", response).putExtra("DEBUG_MESSAGE", "m")));
        assertTrue(activity.isFinishing());
        return got;
    }

    @Test
    public void onResultSendsResponseAndFinishes() {
        // RESULT_OK with response 0 reaches the receiver and logs nothing under the activity's
        // tag.
        assertArrayEquals(new Object[] {0, "m"}, finishDialog(Activity.RESULT_OK, 0));
        assertTrue(ShadowLog.getLogsForTag("ProxyBillingActivityV2").isEmpty());
    }

    @Test
    public void onResultLogsCanceledDialog() {
        // A canceled dialog still forwards response 1 and the message, and logs one line.
        assertArrayEquals(new Object[] {1, "m"}, finishDialog(Activity.RESULT_CANCELED, 1));
        assertEquals(1, ShadowLog.getLogsForTag("ProxyBillingActivityV2").size());
    }
}
