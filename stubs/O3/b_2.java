// Stand-in for the parsed custom tabs partial (bottom/side sheet) options.
package O3;

public final class b_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
}
