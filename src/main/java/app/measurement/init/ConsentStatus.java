/*
 * Consent state for one type; of maps null, true and false to UNINITIALIZED, GRANTED and DENIED.
 */
package app.measurement.init;

public enum ConsentStatus {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED;

    static ConsentStatus of(Boolean granted) {
        return granted == null ? UNINITIALIZED : granted ? GRANTED : DENIED;
    }
}
