// Stand-in for a web message (string or array buffer data).
package t2;

public final class n_2 {
    public final String a;
    public final byte[] b;

    public n_2(String data, byte[] arrayBuffer) {
        this.a = data;
        this.b = arrayBuffer;
    }
}
