package billing;

/** A billing answer: the store's response code and a debug message. */
public final class BillingResult {
    /** Response code: 0 OK, 6 error, 8 item not owned. */
    public final int a;
    /**
     * The debug message; empty for OK.
     */
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
