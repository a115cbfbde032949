// Stand-in for a future chain awaiting its completer.
package F;

public final class d_2 {
    public R.h_2 b;
}
