// Stand-in for the consent SDK's factory of the consent form: joins the view to its bridge, then builds
// the form.
package provision;

import android.app.Application;

import consent.CachedProvider;
import consent.ConsentServer;
import consent.FormBridge;
import consent.FormConfig;
import consent.FormView;
import consent.LoadableForm;
import core.InstanceFactory;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class FormFactory implements Supplier<Object> {
    private final InstanceFactory application;
    private final CachedProvider server;
    private final CachedProvider view;
    private final CachedProvider executor;
    private final InstanceFactory config;
    private final FormBridge bridge;

    public FormFactory(InstanceFactory application, CachedProvider server, CachedProvider view,
            CachedProvider executor, InstanceFactory config, FormBridge bridge) {
        this.application = application;
        this.server = server;
        this.view = view;
        this.executor = executor;
        this.config = config;
        this.bridge = bridge;
    }

    @Override
    public Object get() {
        bridge.get();
        return new LoadableForm((Application) application.get(), (FormView) view.get(),
                (ConsentServer) server.get(), (Executor) executor.get(), (FormConfig) config.get());
    }
}
