package events;

/** An event, handed on unopened to a MessageDispatcher's handler. */
public class Event {
}
