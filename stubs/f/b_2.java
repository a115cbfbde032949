// Stand-in for an activity result callback.
package f;

public interface b_2 {
    void onResult(Object result);
}
