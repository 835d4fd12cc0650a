// Stand-in for the consent SDK's form loader: the form config of the last info update and the form module.
package consent;

import java.util.concurrent.atomic.AtomicReference;

public final class FormLoader {
    public final AtomicReference<FormConfig> pendingConfig = new AtomicReference<>();
    public final CachedProvider dependencies;

    FormLoader(CachedProvider dependencies) {
        this.dependencies = dependencies;
    }
}
