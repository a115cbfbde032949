/*
 * Shared BillingResult constants for the codes this client reports: 0 with an empty message, and 6
 * and 8 with fixed messages.
 */
package billing;

public final class BillingResults {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult ERROR = new BillingResult(6, "An internal error occurred.");
    public static final BillingResult ITEM_NOT_OWNED = new BillingResult(8, "Item is not owned by the user.");
}
