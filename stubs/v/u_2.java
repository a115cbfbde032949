// Stand-in for the camera device's internal states.
package v;

public enum u_2 {
    INITIALIZED, OPENING, OPENED, CONFIGURED, CLOSING, RELEASED
}
