// Stand-in for the camera device's quirks, looked up by class.
package y;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class k_2 {

    public static final k_2 a = new k_2();

    /** The quirks this device has. */
    public final List<Object> b = new CopyOnWriteArrayList<>();

    public Object c(Class cls) {
        // This also matches subclasses, while CameraX Quirks lookup needs the quirk's exact class.
        for (Object quirk : b) {
            if (cls.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
