/*
 * Marker interface that adds nothing to the measurement Interceptor it extends.
 */
package intercept;

public interface EventInterceptor extends app.measurement.init.Interceptor {
}
