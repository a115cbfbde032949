// Stand-in for the platform-level implementation for API 30 and above.
package e0;

public class k0_2 extends j0_2 {
}
