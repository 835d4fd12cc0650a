// Stand-in for the consent SDK's consent information: the stored consent_status and the update state.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInfo {
    public interface UpdateListener {
        void onConsentInfoUpdateSuccess();
    }

    public static final class Store {
        public final SharedPreferences preferences;

        Store(SharedPreferences prefs) {
            preferences = prefs;
        }
    }

    public final Object lock = new Object();
    public boolean infoRequested;
    public final ConsentComponents components;
    public final Store store;

    ConsentInfo(ConsentComponents components, Context app) {
        this.components = components;
        store = new Store(app.getSharedPreferences("consent_info", Context.MODE_PRIVATE));
    }
}
