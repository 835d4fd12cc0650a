// Stand-in for the consent SDK's bridge between a form's page and the form.
package consent;

import java.util.function.Supplier;

public final class FormViewBridge {
    public final FormView view;
    public final FormSettings settings;
    private final ConsentInfo info;
    private final Supplier<?> form;

    public FormViewBridge(FormView view, ConsentInfo info, Supplier<?> form, FormSettings settings) {
        this.view = view;
        this.info = info;
        this.form = form;
        this.settings = settings;
    }

    // The page's choice: consent_status 3, then the form closes.
    public void onChoice(boolean consent) {
        info.store.preferences.edit().putInt("consent_status", 3).apply();
        ((LoadableForm) form.get()).close(consent);
    }

    // The form is on screen: its page takes the focus.
    public void onPresented() {
        view.page.requestFocus();
    }
}
