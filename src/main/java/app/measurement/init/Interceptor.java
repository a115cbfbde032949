package app.measurement.init;

/** Something that sees the app's events before they are logged (see EventDispatcher.interceptor). */
public interface Interceptor {
}
