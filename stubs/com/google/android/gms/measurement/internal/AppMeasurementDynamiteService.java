// Stand-in for the measurement SDK's in-app service entry point: it answers calls from one core.
package com.google.android.gms.measurement.internal;

import measurement.MeasurementCore;

public class AppMeasurementDynamiteService {
    public MeasurementCore core;
}
