package app.picker;

import com.wellara.color_picker.MainActivity;

import app.dispatch.P_2;

/**
 * Continues the consent flow when showing the form stops early, by reloading the form through
 * MainActivity.
 */
public final class ConsentHelper {
    public final MainActivity activity;

    public ConsentHelper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Reloads the consent form. Throws if consentInformation was never set.
     */
    public final void continueAfterConsent() {
        String[] strArr = MainActivity.requiredPermissions;
        MainActivity mainActivity = this.activity;
        G3.j.e(mainActivity, "this$0");
        P_2 consentInformation = mainActivity.consentInformation;
        if (consentInformation != null) {
            boolean initialized;
            synchronized (consentInformation.d) {
                initialized = consentInformation.e;
            }
            if (initialized) {
                consentInformation.a.b.getInt("consent_status", 0);
            }
            mainActivity.loadConsentForm();
            return;
        }
        G3.j.i("consentInformation");
        throw null;
    }
}
