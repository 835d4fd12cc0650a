// Stand-in for the measurement SDK's app receiver: a TRIGGERS_AVAILABLE broadcast starts trigger processing.
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import measurement.MeasurementCore;

public class MeasurementReceiver extends BroadcastReceiver {
    private final MeasurementCore core;

    public MeasurementReceiver(MeasurementCore core) {
        this.core = core;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        core.serviceInitializer.submit(core.paramsManager::processTriggers);
    }
}
