// Stand-in for the platform-level implementation for API 29.
package e0;

public class j0_2 extends i0_2 {
}
