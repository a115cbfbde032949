package measurement;

/** A user property that the service sets or clears for an app. */
public class ConditionalProperty {
    public final UserProperty property;

    /**
     * The service files it by property.name, so a later one with the same name replaces it.
     */
    public ConditionalProperty(UserProperty property) {
        this.property = property;
    }
}
