// Stand-in for the custom tabs colour schemes option (scheme and light/dark/default params).
package e6;

public final class u_2 {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public u_2(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
