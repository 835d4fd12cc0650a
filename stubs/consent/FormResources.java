// Stand-in for the consent SDK's factory of the bridge between a form's page and the form.
package consent;

import core.InstanceFactory;

public final class FormResources {
    private final CachedProvider view;
    private final CachedProvider consentInfo;
    private final FormSettings settings;
    private final LazyFactory form;

    public FormResources(InstanceFactory application, CachedProvider view, CachedProvider consentInfo,
            FormSettings settings, LazyFactory form, CachedProvider executor) {
        this.view = view;
        this.consentInfo = consentInfo;
        this.settings = settings;
        this.form = form;
    }

    public FormViewBridge get() {
        return new FormViewBridge((FormView) view.get(), (ConsentInfo) consentInfo.get(), form, settings);
    }
}
