// Stand-in for the consent SDK's component graph: one per application, holding its providers.
package consent;

import android.content.Context;

import core.InstanceFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ConsentComponents {
    private static ConsentComponents instance;

    public final InstanceFactory application;
    public final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "consent");
        thread.setDaemon(true);
        return thread;
    });
    public final ConsentServer server;
    public final CachedProvider consentInfo;
    public final CachedProvider formLoader;

    private ConsentComponents(Context app) {
        application = new InstanceFactory(app);
        server = new ConsentServer(app);
        consentInfo = CachedProvider.of(() -> new ConsentInfo(this, app));
        formLoader = CachedProvider.of(() -> new FormLoader(CachedProvider.of(() -> new FormModule(this))));
    }

    public static synchronized ConsentComponents get(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.application.get() != app) {
            instance = new ConsentComponents(app);
        }
        return instance;
    }
}
