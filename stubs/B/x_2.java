// Stand-in for the camera use case class that kind 8 configs target.
package B;

public class x_2 {
}
