package billing;

import callbacks.QueryCallback;
import io.flutter.plugins.inapppurchase.K_2;
import purchases.ConsumeRequest;

/** Where the plugin's product queries, consumes and acknowledges go. */
public interface BillingHost {
    /**
     * Answers arrive through the callback or result, not a return value.
     */
    void runQuery(ProductQuery query, QueryCallback callback);

    void runConsume(ConsumeRequest request, K_2 result);

    void runAcknowledge(AcknowledgeRequest request, K_2 result);
}
