// Stand-in for a fragment receiving activity results.
package androidx.fragment.app;

import android.content.Intent;

public abstract class A_2 {
    public abstract void s(int requestCode, int resultCode, Intent data);
}
