// Stand-in for the measurement SDK's preferences: its values live in SharedPreferences.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.Map;

import prefs.StringPreference;

public class PreferencesStore extends Component {
    static final String TRIGGER = "trigger_";
    static final String USER_PROPERTY = "user_property_";
    private static final long SESSION_TIMEOUT = 30 * 60 * 1000L;
    public SharedPreferences sharedPreferences;
    public final StringPreference personalizationPref = new StringPreference(this, USER_PROPERTY + "allow_personalized_ads");
    /** When a readiness answer was cached (milliseconds, as text). */
    public final StringPreference readinessPref = new StringPreference(this, "readiness_time");
    public final StringPreference storedId = new StringPreference(this, "app_instance_id");
    public final StringPreference featureRollouts = new StringPreference(this, "feature_rollouts");
    public final FirstOpenTracker firstOpen = new FirstOpenTracker(this, "first_open_time");
    public final FirstOpenTracker sessionStart = new FirstOpenTracker(this, "session_start");
    public final FirstOpenTracker lastActivity = new FirstOpenTracker(this, "last_activity");
    public final BundlePreference defaultEventParams = new BundlePreference(this, "default_event_parameters");
    public final BooleanPreference initDone = new BooleanPreference(this, "init_done");

    public PreferencesStore(MeasurementCore core) {
        super(core);
        core.componentCount++;
    }

    public void initialize() {
        sharedPreferences = core.context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    public ConsentSettings getConsentSettings() {
        return new ConsentSettings(sharedPreferences.getString("consent_settings", null));
    }

    public boolean canApplyConsent(int source) {
        return ConsentSettings.canOverride(source, getConsentSettings().source);
    }

    public void setDeferredCollection(boolean deferred) {
        sharedPreferences.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    /** The app's default preferences, where consent tools write the IABTCF_ keys. */
    public SharedPreferences getTcfPreferences() {
        return core.context.getSharedPreferences(core.context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The last processed trigger timestamp per trigger id. */
    public SparseArray<Long> getTriggerTimestamps() {
        SparseArray<Long> timestamps = new SparseArray<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(TRIGGER)) {
                timestamps.put(Integer.parseInt(entry.getKey().substring(TRIGGER.length())), (Long) entry.getValue());
            }
        }
        return timestamps;
    }

    public boolean isSessionExpired(long now) {
        return now - lastActivity.get() > SESSION_TIMEOUT;
    }
}
