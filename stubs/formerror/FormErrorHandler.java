// Stand-in for the app's consent-form load-failure listener (kind 17): it logs the failure.
package formerror;

import android.util.Log;

public final class FormErrorHandler {
    public FormErrorHandler(int kind) {
    }

    public void onConsentFormLoadFailure(Object error) {
        Log.w("UMA", "Consent form load failed: " + error);
    }
}
