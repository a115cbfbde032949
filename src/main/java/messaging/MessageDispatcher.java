/*
 * Passes both messages and events to one Consumer of Object, so the handler must tell them apart
 * by type; each call runs on the caller's thread.
 */
package messaging;

import events.Event;

import java.util.function.Consumer;

/** Hands messages and events to its handler. */
public class MessageDispatcher {
    public final Consumer<Object> handler;

    public MessageDispatcher(Consumer<Object> handler) {
        this.handler = handler;
    }

    public void dispatch(Message message) {
        handler.accept(message);
    }

    public void dispatchEvent(Event event) {
        handler.accept(event);
    }
}
