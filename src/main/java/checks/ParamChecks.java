package checks;

/**
 * Static checks only; it cannot be instantiated.
 */
public final class ParamChecks {
    private ParamChecks() {}

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
