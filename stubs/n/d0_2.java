// Stand-in for the camera's mode observer (a device callback).
package n;

public interface d0_2 {
    void onMode(int mode);
}
