package channel;

/** Stream side of a plugin channel: events go to the sink of the current listener. */
public class StreamHandler {
    public interface EventSink {
        void success(Object event);
    }

    /**
     * Public and mutable; a sender reads it at the moment it sends.
     */
    public EventSink events;
}
