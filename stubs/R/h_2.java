// Stand-in for a future completer.
package R;

public final class h_2 {
}
