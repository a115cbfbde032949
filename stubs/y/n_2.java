// Stand-in for a camera device quirk.
package y;

public class n_2 {
}
