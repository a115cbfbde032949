package measurement;

/** A named user property; a null value means the property is cleared. */
public class UserProperty {
    public final String name;
    private final Object value;

    /**
     * A null value marks the property as cleared.
     */
    public UserProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
