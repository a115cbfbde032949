package guards;

/** Argument guards for measurement calls. */
public final class Guards {
    private Guards() {}

    /**
     * Returns its argument so the check can sit inside an expression.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }
}
