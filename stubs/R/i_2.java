// Stand-in for a future resolver that attaches a completer.
package R;

public interface i_2 {
    Object chain(h_2 completer);
}
