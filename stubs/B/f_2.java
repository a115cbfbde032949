// Stand-in for a camera state error: a code and its cause.
package B;

public class f_2 {

    public final int a;

    public final Throwable b;

    public f_2(int code, Throwable cause) {
        this.a = code;
        this.b = cause;
    }
}
