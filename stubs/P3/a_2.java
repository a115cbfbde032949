// Stand-in for a prepared custom tabs session registered for a browser package.
package P3;

import r.r_2;

public final class a_2 {
    public final r_2 c;

    public a_2(r_2 session) {
        this.c = session;
    }
}
