// Stand-in for AppCompatActivity's context-available listener: once the context is ready, the delegate takes its
// restored state out of the registry (there is no delegate setting to apply here).
package base;

import android.content.Context;

public class ContextReadyListener {
    private final BaseActivity activity;

    public ContextReadyListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context context) {
        activity.getSavedStateController().getRegistry().consumeRestoredStateForKey("androidx:appcompat");
    }
}
