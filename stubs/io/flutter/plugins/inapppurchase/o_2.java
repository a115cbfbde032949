// Stand-in for the in-app purchase plugin's billing result message.
package io.flutter.plugins.inapppurchase;

public final class o_2 {
    public final long responseCode;
    public final String debugMessage;

    public o_2(long responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
