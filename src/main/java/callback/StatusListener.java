// The app's SDK status listener: MainActivity hands it on as the consent-info-update failure listener and the
// Mobile Ads initialisation-complete listener. It only logs what it hears.
package callback;

import android.util.Log;

public final class StatusListener {
    public void onConsentInfoUpdateFailure(Object error) {
        Log.w("UMA", "Consent info update failed: " + error);
    }

    public void onInitializationComplete(Object status) {
        Log.d("UMA", "Mobile Ads initialization complete: " + status);
    }
}
