// Stand-in for Play services' measurement service: holds the measurement app.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementApp;

public class AppMeasurementDynamiteService {
    public MeasurementApp a;
}
