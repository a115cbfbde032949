/*
 * Creates one K_2 from the context and shares it through the public tracker field.
 */
package app.measurement.init;

import androidx.camera.core.impl.K_2;

public final class ConsentHandler extends ServiceComponent {
    public final K_2 tracker;

    public ConsentHandler(MeasurementContext service) {
        super(service);
        tracker = new K_2(service);
    }
}
