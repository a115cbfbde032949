// Stand-in for a text view helper.
package w0;

import android.widget.TextView;

public final class i_2 {
    public final TextView a;

    public i_2(TextView textView) {
        this.a = textView;
    }
}
