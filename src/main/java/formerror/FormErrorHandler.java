// The app's consent-form load-failure listener (kind 17), which MainActivity.loadConsentForm hands on: it logs
// the failure.
package formerror;

import android.util.Log;

public final class FormErrorHandler {
    public FormErrorHandler(int kind) {
    }

    public void onConsentFormLoadFailure(Object error) {
        Log.w("UMA", "Consent form load failed: " + error);
    }
}
