// Stand-in for a list of browser package names.
package e3;

import java.util.ArrayList;

public final class c_2 extends ArrayList<String> {
}
