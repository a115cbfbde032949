// Stand-in for a camera config option key (a device's config, keys compared by identity).
package androidx.camera.core.impl;

/**
 * No equals here, so keys match only by identity, unlike CameraX options, which compare by value.
 */
public final class c_2 {

    public final String a;

    public c_2(String name) {
        this.a = name;
    }
}
