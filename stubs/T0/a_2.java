// Stand-in for a media event listener.
package T0;

public interface a_2 {
}
