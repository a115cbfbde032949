// Stand-in for a future chain awaiting its completer.
package F;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class d_2 {
    public CallbackToFutureAdapter.Completer b;
}
