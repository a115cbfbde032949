package scope;

/** The scope with no elements, so no exception handler of its own. */
public final class EmptyScope {
    /**
     * The single instance; the private constructor allows no others.
     */
    public static final EmptyScope INSTANCE = new EmptyScope();

    private EmptyScope() {
    }
}
