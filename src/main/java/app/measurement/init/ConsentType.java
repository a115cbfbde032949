package app.measurement.init;

/**
 * The kinds of storage and data consent that measurement asks for.
 */
public enum ConsentType {
    /**
     * Declaration order is the order serialize writes the types in.
     */
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
