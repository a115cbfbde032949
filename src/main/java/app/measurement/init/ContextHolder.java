/*
 * Supplies a flag value by app id and flag name; FlagReader treats null as unset.
 */
package app.measurement.init;

public interface ContextHolder {
    String getFlag(String appId, String flagName);
}
