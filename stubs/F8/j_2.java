// Stand-in for the Kotlin runtime's null and equality checks.
package F8;

public final class j_2 {

    /** Checks a parameter that must not be null. */
    public static void o(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Checks an expression value that must not be null. */
    public static void n(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean d(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
