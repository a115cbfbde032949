// Stand-in for a pending intent-sender request (fragment who, request code).
package androidx.fragment.app;

public final class S_2 {
    public final String a;
    public final int b;

    public S_2(String who, int requestCode) {
        this.a = who;
        this.b = requestCode;
    }
}
