// Stand-in for a built custom tabs intent and its start animation bundle.
package r;

import android.content.Intent;
import android.os.Bundle;

public final class m_2 {
    public final Intent a;
    public final Bundle b;

    public m_2(Intent intent, Bundle startAnimation) {
        this.a = intent;
        this.b = startAnimation;
    }
}
