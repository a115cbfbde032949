/*
 * Static precondition helpers that throw instead of returning a status. checkState and verifyState
 * throw IllegalStateException, verifyState with a message. checkNotNull throws
 * NullPointerException, or returns its argument so it can be used inline.
 */
package checks;

/** Precondition checks. */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void verifyState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
