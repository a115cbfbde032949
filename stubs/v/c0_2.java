// Stand-in for a camera's info: its id.
package v;

public class c0_2 {

    public final String a;

    public c0_2(String cameraId) {
        this.a = cameraId;
    }
}
