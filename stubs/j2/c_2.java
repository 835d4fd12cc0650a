// Stand-in for the consent SDK's bridge between a form's page and the form.
package j2;

import app.dispatch.p_2;
import consent.ConsentInfo;
import consent.FormSettings;
import consent.LoadableForm;

import java.util.function.Supplier;

public final class c_2 {
    public final p_2 view;
    public final FormSettings settings;
    private final ConsentInfo info;
    private final Supplier<?> form;

    public c_2(p_2 view, ConsentInfo info, Supplier<?> form, FormSettings settings) {
        this.view = view;
        this.info = info;
        this.form = form;
        this.settings = settings;
    }

    // The page's choice: consent_status 3, then the form closes.
    public void a(boolean consent) {
        info.a.b.edit().putInt("consent_status", 3).apply();
        ((LoadableForm) form.get()).close(consent);
    }

    // The form is on screen: its page takes the focus.
    public void b() {
        view.c0.requestFocus();
    }
}
