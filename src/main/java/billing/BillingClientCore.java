/*
 * Implements BillingHost on top of a BillingStore. Queries collect the product details the store
 * knows about. Consumes and acknowledges turn the store's boolean answer into an OK or
 * ITEM_NOT_OWNED plugin result. Every answer is delivered synchronously on the calling thread.
 */
package billing;

import V2.o_2;
import callbacks.QueryCallback;
import com.android.billingclient.api.BillingStore;
import convert.ResultConverter;
import io.flutter.plugins.inapppurchase.K_2;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import purchases.ConsumeRequest;

/** The app's billing client: hands queries, consumes and acknowledges to the store and keeps a log. */
public class BillingClientCore implements BillingHost {
    public final BillingStore store;
    /** Logged results, each [reason, operation, result]. */
    public final List<List<Object>> log = new ArrayList<>();

    public BillingClientCore(BillingStore store) {
        this.store = store;
    }

    public void logResult(int reason, int operation, BillingResult result) {
        // Arrays.asList boxes the two ints, so an entry looks like [3, 1, OK] with Integer
        // elements.
        log.add(Arrays.asList(reason, operation, result));
    }

    @Override
    public void runQuery(ProductQuery query, QueryCallback callback) {
        List details = new ArrayList();
        // Each product's fields a and b are passed unchanged to store.details. Products the store
        // returns null for are dropped, so even an empty list is reported with OK.
        for (o_2 product : (List<o_2>) query.products) {
            Object found = store.details(product.a, product.b);
            if (found != null) {
                details.add(found);
            }
        }
        callback.onQueryResult(BillingResults.OK, details);
    }

    @Override
    public void runConsume(ConsumeRequest request, K_2 result) {
        answer(result, store.consume(request.token));
    }

    @Override
    public void runAcknowledge(AcknowledgeRequest request, K_2 result) {
        answer(result, store.acknowledge(request.token));
    }

    /**
     * true maps to response code 0 and false to code 8. Both go through success; this path never
     * calls error.
     */
    private static void answer(K_2 result, boolean owned) {
        result.a.success(ResultConverter.toPluginResult(owned ? BillingResults.OK : BillingResults.ITEM_NOT_OWNED));
    }
}
