package messaging;

/** A message, handed on unopened to a MessageDispatcher's handler. */
public class Message {
}
