package mltasks;

/** Failure of an ML task. */
public class MlTaskException extends Exception {
    /**
     * The cause is kept so the underlying failure can be traced.
     */
    public MlTaskException(String message, Throwable cause) {
        super(message, cause);
    }
}
