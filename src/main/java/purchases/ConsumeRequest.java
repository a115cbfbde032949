/*
 * Holds one immutable token string for a consume request.
 */
package purchases;

public final class ConsumeRequest {
    public final String token;

    public ConsumeRequest(String token) {
        this.token = token;
    }
}
