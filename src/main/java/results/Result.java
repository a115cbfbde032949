package results;

/** Outcome of an operation, handed on unopened to a ResultHandler's listener. */
public class Result {
}
