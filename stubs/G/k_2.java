// Stand-in for a camera use case's target options (name, class).
package G;

import androidx.camera.core.impl.c_2;

public interface k_2 {

    c_2 i = new c_2("target.name");

    c_2 j = new c_2("target.class");
}
