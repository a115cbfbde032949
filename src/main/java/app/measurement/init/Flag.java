/*
 * Named flag with a default value; get ignores the app id and returns value.
 */
package app.measurement.init;

public final class Flag {
    public final String name;
    public volatile Object value;

    public Flag(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object get(String appId) {
        return value;
    }
}
