// Stand-in for the consent SDK's factory of the bridge between a form's page and the form.
package consent;

import app.dispatch.p_2;
import core.InstanceFactory;
import j2.c_2;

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

    public c_2 get() {
        return new c_2((p_2) view.get(), (ConsentInfo) consentInfo.get(), form, settings);
    }
}
