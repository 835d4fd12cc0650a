// Stand-in for the ads SDK's initialisation singleton: initialises once and tells the queued listeners.
package sdk;

import android.content.Context;

import callback.StatusListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * A single shared initialiser: complete() stores the status and flags under lock, empties the
 * listener queue, then notifies those listeners outside the lock.
 */
public final class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<Object> listeners = new ArrayList<>();
    public SettingsManager settingsManager;
    private Map<String, String> status;

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    public Object initializationStatus() {
        synchronized (lock) {
            return status;
        }
    }

    public void ensureSettingsManager(Context context) {
        if (settingsManager == null) {
            settingsManager = new SettingsManager();
        }
    }

    public void initializeNow(Context context) {
        settingsManager.initialize();
    }

    // Called by InitCompleteCallback when the settings manager has finished.
    void complete(Map<String, String> result) {
        ArrayList<Object> waiting;
        synchronized (lock) {
            status = result;
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object listener : waiting) {
            ((StatusListener) listener).onInitializationComplete(result);
        }
    }
}
