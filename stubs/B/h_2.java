// Stand-in for a camera resolution info value: size, crop rect and rotation.
package B;

import android.graphics.Rect;
import android.util.Size;

public record h_2(Size a, Rect b, int c) {
}
