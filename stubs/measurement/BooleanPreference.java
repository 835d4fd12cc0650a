// Stand-in for the measurement SDK's boolean preference.
package measurement;

public class BooleanPreference extends Preference {
    public BooleanPreference(PreferencesStore store, String key) {
        super(store, key);
    }

    public void set(boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
