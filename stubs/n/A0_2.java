// Stand-in for the camera's state observer (a device callback).
package n;

public interface A0_2 {
    void onState(int state);
}
