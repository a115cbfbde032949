// Stand-in for a camera output surface (a device).
package androidx.camera.core.impl;

public class H_2 {
}
