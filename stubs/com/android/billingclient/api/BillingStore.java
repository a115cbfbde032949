// Stand-in for the app store's billing service: it sells and owns nothing until a caller adds a product or purchase.
package com.android.billingclient.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BillingStore {
    private final Map<String, Object> products = new HashMap<>();
    private final Map<String, Boolean> purchases = new HashMap<>();

    public void addProduct(String id, String type, Object details) {
        products.put(type + "/" + id, details);
    }

    public void addPurchase(String token) {
        purchases.put(token, false);
    }

    /** The product's details, or null when the store does not sell it. */
    public Object details(String id, String type) {
        return products.get(type + "/" + id);
    }

    /** Uses up an owned purchase; false when the token is not owned. */
    public boolean consume(String token) {
        return purchases.remove(token) != null;
    }

    /** False when the token is not owned. */
    public boolean acknowledge(String token) {
        return purchases.replace(token, true) != null;
    }
}
