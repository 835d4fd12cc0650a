// Stand-in for the measurement SDK's String preference; set(null) removes it.
package prefs;

import measurement.Preference;
import measurement.PreferencesStore;

public class StringPreference extends Preference {
    public StringPreference(PreferencesStore store, String key) {
        super(store, key);
    }

    public String get() {
        return prefs().getString(key, null);
    }

    public void set(String value) {
        prefs().edit().putString(key, value).apply();
    }
}
