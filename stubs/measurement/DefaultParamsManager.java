// Stand-in for the measurement SDK's front end: consent, user properties, TCF data, session and triggers.
package measurement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.support.DelegatingHolder;
import events.ErrorReporter;
import jobs.UploadTask;

public class DefaultParamsManager extends Component {
    public final ErrorReporter errorReporter = new ErrorReporter();
    public final ReadinessChecker readinessChecker;
    private final List<RetryRecord> pendingTriggers = new ArrayList<>();
    public PrefChangeHolder tcfListener;
    public TcfPrefListener tcfTask;
    public ConsentSettings consent;
    public ConsentUpdate dmaConsent;
    public String instanceId;
    public String tcfString;

    public DefaultParamsManager(MeasurementCore core) {
        super(core);
        readinessChecker = new ReadinessChecker(core);
    }

    public void setConsent(ConsentSettings settings, long time, boolean persist) {
        checkOnWorker();
        if (persist) {
            prefs().getPreferences().edit().putString("consent_settings", settings.toString())
                    .putLong("consent_time", time).apply();
        }
        applyConsent(settings);
    }

    public void applyConsent(ConsentSettings settings) {
        checkOnWorker();
        consent = settings;
        logger().verbose.e(settings, "Applying consent");
    }

    public void setDmaConsent(ConsentUpdate update, boolean persist) {
        checkOnWorker();
        if (persist) {
            prefs().getPreferences().edit().putString("dma_consent_settings", update.toString()).apply();
        }
        dmaConsent = update;
        logger().verbose.e(update, "Setting DMA consent");
    }

    public void setUserProperty(String origin, String name, String value, boolean fromApp) {
        checkOnWorker();
        prefs().getPreferences().edit().putString(PreferencesStore.USER_PROPERTY + name, value).apply();
        logger().verbose.g("Setting user property (" + origin + "). Name, value", name, value);
    }

    public void refreshTcfData() {
        checkOnWorker();
        String tcString = prefs().getTcfPreferences().getString("IABTCF_TCString", null);
        if (!TextUtils.equals(tcString, tcfString)) {
            tcfString = tcString;
            logger().debug.e(tcString, "TCF consent string");
        }
    }

    public void restoreStoredId(String id) {
        instanceId = id;
    }

    /** Starts a new session when the last one has expired and notes the activity. */
    public void onCollectionEnabled() {
        PreferencesStore prefs = prefs();
        long now = System.currentTimeMillis();
        if (prefs.isSessionExpired(now)) {
            prefs.sessionStart.set(now);
        }
        prefs.lastActivity.set(now);
    }

    public List<RetryRecord> getPendingTriggers() {
        return pendingTriggers;
    }

    /** Sends each pending trigger to the service and stores its timestamp as processed. */
    public void processTriggers() {
        checkOnWorker();
        AppMeasurementManager manager = core.getMeasurementManager();
        SharedPreferences.Editor edit = prefs().getPreferences().edit();
        for (RetryRecord record : pendingTriggers) {
            Bundle trigger = new Bundle();
            trigger.putInt("id", record.id);
            trigger.putLong("timestamp", record.timestamp);
            manager.runOnService(new UploadTask(manager, manager.buildRequest(false), trigger, 4, false));
            edit.putLong(PreferencesStore.TRIGGER + record.id, record.timestamp);
        }
        edit.apply();
        pendingTriggers.clear();
    }

    public DelegatingHolder sessionHelper() {
        return new SessionHelper(core);
    }
}
