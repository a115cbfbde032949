// Stand-in for the media clock's shared timestamp.
package n1;

public final class c_2 {
    public static final Object b = new Object();
    /** Whether d holds a timestamp. */
    public static boolean c;
    public static long d;
}
