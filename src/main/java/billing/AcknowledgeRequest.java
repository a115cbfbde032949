/*
 * Immutable request to acknowledge the purchase identified by its token.
 */
package billing;

public final class AcknowledgeRequest {
    public final String token;

    public AcknowledgeRequest(String token) {
        this.token = token;
    }
}
