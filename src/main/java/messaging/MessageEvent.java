package messaging;

import android.content.Intent;

/** A push message as received: the broadcast intent with its extras. */
public class MessageEvent {
    public final Intent intent;

    public MessageEvent(Intent intent) {
        // The extras are read from the intent as it is, with no copy taken.
        this.intent = intent;
    }
}
