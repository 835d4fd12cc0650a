// Stand-in for the consent SDK's consent information: the stored consent_status and the update state.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentInfo {
    public interface UpdateListener {
        void onConsentInfoUpdateSuccess();
    }

    public static final class Store {
        public final SharedPreferences b;

        Store(SharedPreferences prefs) {
            b = prefs;
        }
    }

    public final Object lock = new Object();
    public boolean infoRequested;
    public final ConsentComponents components;
    public final Store a;

    ConsentInfo(ConsentComponents components, Context app) {
        this.components = components;
        a = new Store(app.getSharedPreferences("consent_info", Context.MODE_PRIVATE));
    }
}
