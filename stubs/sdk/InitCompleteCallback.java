// Stand-in for the ads SDK's initialisation-complete callback (kind 0, the only kind used).
package sdk;

import java.util.Map;

public final class InitCompleteCallback {
    private final AdsInitializer initializer;

    public InitCompleteCallback(AdsInitializer initializer, int kind) {
        this.initializer = initializer;
    }

    public void onInitializationComplete(Map<String, String> status) {
        initializer.complete(status);
    }
}
