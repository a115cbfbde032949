// Stand-in for the camera coordinator: its operating mode (2: concurrent cameras).
package v;

public class l0_2 {

    public int b;
}
