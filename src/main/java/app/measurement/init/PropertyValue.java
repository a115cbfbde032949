/*
 * Holds one value, returned unchanged; null is kept as is.
 */
package app.measurement.init;

public final class PropertyValue {
    final Object value;

    public PropertyValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
