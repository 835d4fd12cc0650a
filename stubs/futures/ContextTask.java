// Stand-in for the ads SDK's initialisation task: kinds 1 and 2 both initialise on the thread they run on.
package futures;

import android.content.Context;

import sdk.AdsInitializer;

public final class ContextTask implements Runnable {
    private final AdsInitializer initializer;
    private final Context context;

    public ContextTask(AdsInitializer initializer, int kind, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.initializeNow(context);
    }
}
