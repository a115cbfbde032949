// Stand-in for the platform-level implementation used below API 29.
package e0;

public class i0_2 {
}
