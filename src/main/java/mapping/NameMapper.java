package mapping;

/** Maps a name through two parallel tables. */
public final class NameMapper {
    private NameMapper() {}

    /** The entry of {@code to} at the index where {@code from} holds name, or null when none does. */
    public static String mapName(String name, String[] from, String[] to) {
        // Only the overlap of tables with different lengths is searched, and the first match wins.
        // A null entry in from throws NullPointerException.
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) return to[i];
        }
        return null;
    }
}
