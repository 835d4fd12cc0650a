// Stand-in for the measurement SDK's core: made from a Context, it creates and holds its components.
package measurement;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;

import java.time.Clock;
import java.util.concurrent.atomic.AtomicInteger;

import events.AdEvents;
import overlay.Overlay;
import wrappers.ConnectivityChecker;

public class MeasurementCore {
    public final Context context;
    public final Clock clock = Clock.systemUTC();
    public final long startTime = clock.millis();
    /** Components with an initialize step count themselves here; start-up counts those it initialized. */
    public int componentCount;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public boolean started;
    public String appIdOverride;
    public Boolean collectionEnabled;
    public final DiagnosticLogger logger = new DiagnosticLogger();
    public final ServiceInitializer serviceInitializer = new ServiceInitializer();
    public final AdEvents adEvents = new AdEvents();
    public final Overlay overlay = new Overlay();
    /** The service this core binds to. */
    public final RemoteService remoteService = new RemoteService();
    public final AppConfig config;
    public final MeasurementUtils utils;
    public final PreferencesStore preferences;
    public final DefaultParamsManager paramsManager;
    public final AuxiliaryManager auxiliaryManager;
    private final Storage storage = new Storage();
    public AppStateTracker appStateTracker;
    public AppMetadata appMetadata;
    public UploadController uploadController;
    public AppMeasurementManager measurementManager;

    public MeasurementCore(Context context) {
        this.context = context;
        config = new AppConfig(this);
        utils = new MeasurementUtils(this);
        preferences = new PreferencesStore(this);
        paramsManager = new DefaultParamsManager(this);
        auxiliaryManager = new AuxiliaryManager(this);
    }

    public static void ensureReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureInitialized(Component component) {
        ensureReady(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass().getSimpleName());
        }
    }

    public static void ensureStarted(Component component) {
        ensureReady(component);
        if (!component.core.started) {
            throw new IllegalStateException("Component not started: " + component.getClass().getSimpleName());
        }
    }

    public AppMetadata getAppMetadata() {
        ensureInitialized(appMetadata);
        return appMetadata;
    }

    public AppMeasurementManager getMeasurementManager() {
        ensureReady(measurementManager);
        return measurementManager;
    }

    public Storage getStorage() {
        return storage;
    }

    public void verifyState() {
        serviceInitializer.checkOnWorker();
        if (!started) {
            throw new IllegalStateException("Measurement is not initialized");
        }
    }

    /** The stored switch wins; otherwise measurement is on unless collection was turned off. */
    public boolean isMeasurementEnabled() {
        SharedPreferences prefs = preferences.getPreferences();
        if (prefs.contains("measurement_enabled")) {
            return prefs.getBoolean("measurement_enabled", true);
        }
        return collectionEnabled != Boolean.FALSE;
    }

    /** Needs measurement on, network permissions, and the receiver and service declared (unless exempt). */
    public boolean canUpload() {
        return isMeasurementEnabled() && utils.hasPermission(Manifest.permission.INTERNET)
                && utils.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                && (ConnectivityChecker.from(context).isExempt() || config.isServiceCheckDisabled()
                        || MeasurementUtils.isReceiverRegistered(context) && MeasurementUtils.isServiceRegistered(context));
    }
}
