// Stand-in for one value the measurement SDK keeps under a key in its SharedPreferences.
package measurement;

import android.content.SharedPreferences;

public abstract class Preference {
    protected final PreferencesStore store;
    protected final String key;

    protected Preference(PreferencesStore store, String key) {
        this.store = store;
        this.key = key;
    }

    protected SharedPreferences prefs() {
        return store.getPreferences();
    }
}
