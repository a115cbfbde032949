package callbacks;

import billing.BillingResult;
import java.util.List;

/** Receives the answer to a product details query. */
public interface QueryCallback {
    /**
     * BillingClientCore always passes OK here, with a list that may be empty.
     */
    void onQueryResult(BillingResult result, List productDetails);
}
