// Stand-in for a future callback (success or failure of a future).
package F;

public interface c_2 {
    void onSuccess(Object result);

    void onError(Throwable error);
}
