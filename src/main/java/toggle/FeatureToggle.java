package toggle;

/** When on, a delayed measurement task hands itself back to its host's handler instead of firing. */
public final class FeatureToggle {
    /**
     * Volatile, so a write on one thread is seen by readers on any other.
     */
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
