/*
 * Lets the consent flow continue when the form could not be shown. continueAfterConsent checks
 * under the consent info lock whether information was requested and, if so, reads the stored
 * status. It then asks the activity to load the consent form again. The same object is also
 * registered as the form's dismissed listener.
 */
package app.picker;

import com.wellara.color_picker.MainActivity;

import consent.ConsentInfo;
import consent.LoadableForm;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentHelper implements LoadableForm.DismissedListener {
    public final MainActivity activity;

    public ConsentHelper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public final void continueAfterConsent() {
        String[] strArr = MainActivity.requiredPermissions;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ConsentInfo consentInformation = mainActivity.consentInformation;
        if (consentInformation != null) {
            boolean initialized;
            synchronized (consentInformation.lock) {
                initialized = consentInformation.infoRequested;
            }
            if (initialized) {
                consentInformation.store.preferences.getInt("consent_status", 0);
            }
            mainActivity.loadConsentForm();
            return;
        }
        // Reaching this point means the activity's consentInformation was never set.
        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
        throw null;
    }
}
