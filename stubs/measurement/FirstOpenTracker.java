// Stand-in for the measurement SDK's long preference (first-open time, session times); 0 when unset.
package measurement;

public class FirstOpenTracker extends Preference {
    public FirstOpenTracker(PreferencesStore store, String key) {
        super(store, key);
    }

    public long get() {
        return prefs().getLong(key, 0L);
    }

    public void set(long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
