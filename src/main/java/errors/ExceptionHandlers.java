package errors;

import scope.EmptyScope;

/** Reports errors that no caller catches. */
public final class ExceptionHandlers {
    private ExceptionHandlers() {
    }

    /** The empty scope has no handler, so the error goes to the current thread's uncaught handler. */
    public static void handle(EmptyScope scope, Throwable error) {
        Thread thread = Thread.currentThread();
        // A live thread with no handler of its own falls back to its thread group, so the handler
        // here is not null.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
