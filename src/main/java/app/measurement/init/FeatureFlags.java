package app.measurement.init;

public final class FeatureFlags {
    /**
     * Each value is the default used when no per-app override is found.
     */
    public static final Flag TRIGGERS_ENABLED = new Flag("measurement.triggers.enabled", false);
    public static final Flag MANIFEST_CONSENT = new Flag("measurement.consent.manifest_status", true);
    public static final Flag CONSENT_UPDATE = new Flag("measurement.consent.send_update", true);
    /** Trigger uris further than this from now (30 days) are deleted; 0 keeps them all. */
    public static final Flag TRIGGER_URI_MAX_AGE = new Flag("measurement.trigger_uris.max_age_millis", 2592000000L);
}
