// Stand-in for the support library's font request holder that carries the caller's font callback.
package android.support.v4.media.session;

public class j_2 {
    /** The callback the loaded typeface goes to; may be null. */
    public Object b;
}
