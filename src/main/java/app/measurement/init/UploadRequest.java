/*
 * Immutable request to set or clear one user property: an app id, the property name, and the
 * PropertyValue whose value gets stored.
 */
package app.measurement.init;

public final class UploadRequest {
    public final String appId;
    public final String name;
    public final PropertyValue cache;

    public UploadRequest(String appId, String name, PropertyValue cache) {
        this.appId = appId;
        this.name = name;
        this.cache = cache;
    }
}
