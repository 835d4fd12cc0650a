// Stand-in for the consent SDK's step that joins the form's view to its bridge.
package consent;

import app.dispatch.p_2;
import j2.c_2;

public final class FormBridge {
    private final CachedProvider view;
    private final FormResources resources;

    public FormBridge(CachedProvider view, FormResources resources) {
        this.view = view;
        this.resources = resources;
    }

    public c_2 get() {
        c_2 bridge = resources.get();
        ((p_2) view.get()).d0 = bridge;
        return bridge;
    }
}
