// Stand-in for the consent SDK's form module: the providers a form is built from.
package consent;

import core.InstanceFactory;

public final class FormModule {
    public static final class Components {
        public final InstanceFactory application;
        public final CachedProvider executor;
        public final CachedProvider resourceProvider;
        public final FormSettings settings = new FormSettings();
        public final CachedProvider environment;

        Components(ConsentComponents c) {
            application = c.application;
            executor = CachedProvider.of(() -> c.executor);
            resourceProvider = c.consentInfo;
            environment = CachedProvider.of(() -> c.server);
        }
    }

    public final Components components;

    FormModule(ConsentComponents c) {
        components = new Components(c);
    }
}
