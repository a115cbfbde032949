// Stand-in for a small tagged pair holder (kind 17: custom tabs close button icon and position).
package O2;

public final class l_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public l_2(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
