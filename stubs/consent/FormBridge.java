// Stand-in for the consent SDK's step that joins the form's view to its bridge.
package consent;

public final class FormBridge {
    private final CachedProvider view;
    private final FormResources resources;

    public FormBridge(CachedProvider view, FormResources resources) {
        this.view = view;
        this.resources = resources;
    }

    public FormViewBridge get() {
        FormViewBridge bridge = resources.get();
        ((FormView) view.get()).bridge = bridge;
        return bridge;
    }
}
