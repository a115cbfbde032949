package text;

/** String helpers. */
public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** s from index start, without its last count characters. */
    public static String dropLast(String s, int count, int start) {
        // ("abcdef", 2, 1) gives "bcd". A start past s.length() - count throws.
        return s.substring(start, s.length() - count);
    }
}
