// Stand-in for Play services' dynamite measurement service, holding the app's MeasurementContext.
package com.google.android.gms.measurement.internal;

import app.measurement.init.MeasurementContext;

public class AppMeasurementDynamiteService {
    public MeasurementContext a;
}
