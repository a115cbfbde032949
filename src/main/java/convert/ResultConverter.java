package convert;

import billing.BillingResult;
import io.flutter.plugins.inapppurchase.o_2;

public final class ResultConverter {
    /** The plugin's form of a billing result. */
    public static o_2 toPluginResult(BillingResult result) {
        // Copies the code and the message, in that order.
        return new o_2(result.a, result.b);
    }
}
