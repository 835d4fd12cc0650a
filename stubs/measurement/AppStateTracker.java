// Stand-in for the measurement SDK's app-state tracker: counts the app's resumed activities.
package measurement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppStateTracker extends Component implements Application.ActivityLifecycleCallbacks {
    public int resumed;

    public AppStateTracker(MeasurementCore core) {
        super(core);
    }

    public void start() {
        ((Application) core.context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
