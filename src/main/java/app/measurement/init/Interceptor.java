/*
 * Empty marker interface; EventDispatcher keeps one in its public interceptor field.
 */
package app.measurement.init;

public interface Interceptor {
}
