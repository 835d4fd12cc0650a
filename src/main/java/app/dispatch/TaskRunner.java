/*
 * Dispatches one small job chosen by an integer kind, using two untyped operands stored at
 * construction. run() switches on kind, casts first and second to the types that branch expects,
 * performs the job once and returns. The jobs range from listener and future plumbing through the
 * full measurement start-up sequence, default-consent resolution, trigger and default-parameter
 * handling, session-id and collection-state replies, and service launch and connection, to
 * queueing events and loading an ad. Each kind must be paired with operands of the matching types,
 * because a mismatch surfaces only when run casts them and throws ClassCastException.
 */
package app.dispatch;

import ads.AdLoadRequest;
import ads.AdRequestBuilder;
import ads.AdResult;

import adloader.AdServiceHolder;

import adutil.AdLogger;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import checks.BundleValidator;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.wellara.color_picker.MainActivity;

import compat.ReceiverRegistrar;
import compat.ReceiverRegistrarApi33;

import constraints.ConstraintController;

import events.ErrorReporter;

import executors.InlineExecutor;

import futures.ForegroundFuture;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import jobs.UploadTask;

import measurement.AppConfig;
import measurement.AppMeasurementManager;
import measurement.AppMetadata;
import measurement.AppStateTracker;
import measurement.AuxiliaryManager;
import measurement.BundleReceiver;
import measurement.ConsentFlagHolder;
import measurement.ConsentSettings;
import measurement.ConsentType;
import measurement.ConsentUpdate;
import measurement.ConsentValue;
import measurement.DefaultParamsManager;
import measurement.DiagnosticLogger;
import measurement.EventQueue;
import measurement.FirstOpenTracker;
import measurement.InitParams;
import measurement.LaunchParams;
import measurement.LogLevel;
import measurement.MeasurementCore;
import measurement.MeasurementFlag;
import measurement.MeasurementFlags;
import measurement.MeasurementUtils;
import measurement.PrefChangeHolder;
import measurement.PreferencesStore;
import measurement.ReadinessChecker;
import measurement.RemoteService;
import measurement.RequestBundle;
import measurement.RetryRecord;
import measurement.ServiceConnectionListener;
import measurement.ServiceInitializer;
import measurement.TcfPrefListener;
import measurement.ThreadTask;
import measurement.TriggerFlagHolder;
import measurement.UploadController;

import prefs.StringPreference;

import queue.ListenerQueue;

import receivers.MeasurementReceiver;

import refs.ReferenceListener;

import settable.ForegroundInfoReceiver;

import state.ActivityState;

import app.support.DelegatingHolder;

import tasks.CancelCallback;
import tasks.ContinuationException;
import tasks.ContinuationRunner;
import tasks.ExecutorHolder;
import tasks.FailureCallback;
import tasks.ListenerEntry;
import tasks.PendingTask;
import tasks.SuccessCallback;

import trackers.ConstraintTracker;

import work.WorkerHolder;

import wrappers.ConnectivityChecker;

/** Runs one of several small tasks, chosen by {@link #kind}, on the objects it was given. */
public final class TaskRunner implements Runnable {

    /** Selects which task {@link #run()} performs. */
    public final int kind;

    /**
     * First operand, cast differently per kind: a ValueHolder for kind 0, LaunchParams for kind 3,
     * a DefaultParamsManager for kinds 4 and 5, a BundleReceiver for kinds 6 and 7, a
     * RequestBundle for kind 8. Not final, so it can be assigned after the kind-only constructor.
     */
    public Object first;

    /**
     * Second operand, again cast per kind: a ResultCallback for kind 0, the MeasurementCore for
     * kind 3, the retry list for kind 4 and the Bundle for kind 5. Kind 5 is the only branch that
     * checks this operand for null.
     */
    public Object second;

    /**
     * Stores the operands in (first, kind, second) order; kind is final, so the branch run takes
     * is fixed for the object's whole life.
     */
    public TaskRunner(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Leaves both operands null, and every branch of run dereferences at least one of them, so
     * first and second must be assigned through the public fields before run is called.
     */
    public TaskRunner(int kind) {
        this.kind = kind;
    }

    /**
     * Same result as the three-operand constructor but takes second before first, so callers must
     * match this argument order exactly or the casts in run will fail.
     */
    public TaskRunner(Object second, Object first, int kind, boolean unused) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {
        // Always true; kind 7 uses it as the reported value once collectionEnabled is known to be
        // set and true.
        boolean enabledValue = true;
        // Kinds 0 to 13 have explicit branches; any other value, negatives included, falls through
        // to the ad-loading default branch.
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 wraps the holder's AtomicReference in a ReferenceListener and
                    // registers it on the callback through the shared serial executor;
                    // requireNonNull makes a missing reference fail here rather than later inside
                    // the listener.
                    AtomicReference reference = ((ValueHolder) this.first).reference;
                    Objects.requireNonNull(reference);
                    ReferenceListener listener = new ReferenceListener(reference);
                    SerialExecutor serialExecutor = SerialExecutor.INSTANCE;
                    ((ResultCallback) this.second).addListener(listener, serialExecutor);
                    return;
                }
            case 1:
                {
                    // Kind 1 fetches the ad result from the supplier and logs its string form at
                    // error level under the UMA tag; String.valueOf prints the text null instead
                    // of throwing when the supplier returns null.
                    AdResult result = ((ResultSupplier) this.second).get();
                    ((ActivityState) this.first).getClass();
                    String[] names = MainActivity.requiredPermissions;
                    Log.e("UMA", String.valueOf(result));
                    return;
                }
            case 2:
                // Kind 2 reads the tracker's current state for each controller, stores it in
                // currentValue and then calls update with the controller's callback and that
                // value, so update sees the new value both as argument and field; an empty list
                // does nothing.
                for (ConstraintController controller : (List<ConstraintController>) this.first) {
                    Object value = controller.currentValue = ((ConstraintTracker) this.second).currentState;
                    controller.update(controller.callback, value);
                }
                return;
            case 3:
                {
                    // Kind 3 is the one-time measurement start-up: build and register components,
                    // initialize three of them exactly once, log setup hints, resolve default
                    // consent, set up TCF handling, persist first-open and app-id bookkeeping,
                    // then send the launch request and mark init done.
                    MeasurementCore measurementCore = (MeasurementCore) this.second;
                    ServiceInitializer serviceInitializer = measurementCore.serviceInitializer;
                    MeasurementCore.ensureReady(serviceInitializer);
                    serviceInitializer.checkOnWorker();
                    // Each new component is started or registered before being stored on the core,
                    // so the core fields never point at a component that skipped registration.
                    AppStateTracker appStateTracker = new AppStateTracker(measurementCore);
                    appStateTracker.start();
                    measurementCore.appStateTracker = appStateTracker;
                    LaunchParams params = (LaunchParams) this.first;
                    long buildVersion = params.buildVersion;
                    AppMetadata appMetadata = new AppMetadata(measurementCore);
                    // The update time and cached value are reset and the build version is seeded
                    // from the launch parameters before register runs, so registration sees these
                    // values.
                    appMetadata.lastUpdateTime = 0L;
                    appMetadata.cachedValue = null;
                    appMetadata.buildVersion = buildVersion;
                    appMetadata.register();
                    measurementCore.appMetadata = appMetadata;
                    UploadController uploadController = new UploadController(measurementCore);
                    uploadController.register();
                    measurementCore.uploadController = uploadController;
                    AppMeasurementManager appMeasurementManager = new AppMeasurementManager(measurementCore);
                    appMeasurementManager.register();
                    measurementCore.measurementManager = appMeasurementManager;
                    MeasurementUtils measurementUtils = measurementCore.utils;
                    // Each of the three initialize blocks follows the same pattern: throw if the
                    // flag is already set, initialize, bump the core's shared initializedCount,
                    // then set the flag; a second start-up therefore fails with
                    // IllegalStateException before touching any component twice.
                    if (measurementUtils.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    measurementUtils.initialize();
                    ((MeasurementCore) measurementUtils.core).initializedCount.incrementAndGet();
                    measurementUtils.initialized = true;
                    PreferencesStore preferencesStore = measurementCore.preferences;
                    if (preferencesStore.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    preferencesStore.initialize();
                    ((MeasurementCore) preferencesStore.core).initializedCount.incrementAndGet();
                    preferencesStore.initialized = true;
                    AppMetadata registeredMetadata = measurementCore.appMetadata;
                    if (registeredMetadata.initialized) {
                        throw new IllegalStateException("Can't initialize twice");
                    }
                    registeredMetadata.initialize();
                    ((MeasurementCore) registeredMetadata.core).initializedCount.incrementAndGet();
                    registeredMetadata.initialized = true;
                    DiagnosticLogger diagnosticLogger = measurementCore.logger;
                    MeasurementCore.ensureReady(diagnosticLogger);
                    // The constant is boxed to Long so it fits the object argument of the info
                    // logger's two-argument call.
                    Long version = 97001L;
                    LogLevel infoLog = diagnosticLogger.info;
                    infoLog.e(version, "App measurement initialized, version");
                    MeasurementCore.ensureReady(diagnosticLogger);
                    infoLog.f("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                    String packageName = appMetadata.getPackageName();
                    // The debug-mode hint is printed only when no app id override is set; the text
                    // depends on whether this package already matches the configured debug app
                    // name.
                    boolean noOverride = TextUtils.isEmpty(measurementCore.appIdOverride);
                    AppConfig appConfig = measurementCore.config;
                    if (noOverride) {
                        if (measurementUtils.isDebugApp(packageName, appConfig.debugAppName)) {
                            MeasurementCore.ensureReady(diagnosticLogger);
                            infoLog.f("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
                        } else {
                            MeasurementCore.ensureReady(diagnosticLogger);
                            infoLog.f("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                    + packageName);
                        }
                    }
                    MeasurementCore.ensureReady(diagnosticLogger);
                    diagnosticLogger.debug.f("Debug-level message logging enabled");
                    int componentCount = measurementCore.componentCount;
                    AtomicInteger atomicInteger = measurementCore.initializedCount;
                    // Compares how many components were expected with how many incremented the
                    // counter; for example componentCount 5 with only 3 increments logs 5 and 3 as
                    // an error, and start-up still continues.
                    if (componentCount != atomicInteger.get()) {
                        MeasurementCore.ensureReady(diagnosticLogger);
                        Integer expected = measurementCore.componentCount;
                        Integer actual = atomicInteger.get();
                        diagnosticLogger.error.g("Not all components initialized", expected, actual);
                    }
                    // Set even when the component count check above found a mismatch.
                    measurementCore.started = true;
                    InitParams initParams = params.initParams;
                    ServiceInitializer workerInitializer = measurementCore.serviceInitializer;
                    MeasurementCore.ensureReady(workerInitializer);
                    workerInitializer.checkOnWorker();
                    TriggerFlagHolder.get();
                    // With the triggers flag on and API mode 1, a broadcast receiver for the
                    // trigger-available action is registered; API level 33 and newer go through
                    // the separate registrar, and both paths pass the same flags value 2.
                    if (appConfig.isEnabled(null, MeasurementFlags.TRIGGERS_ENABLED)) {
                        MeasurementCore.ensureInitialized(measurementUtils);
                        measurementUtils.checkOnWorker();
                        if (measurementUtils.getApiMode() == 1L) {
                            measurementUtils.checkOnWorker();
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                            MeasurementCore receiverOwner = (MeasurementCore) measurementUtils.core;
                            MeasurementReceiver measurementReceiver = new MeasurementReceiver(receiverOwner);
                            Context context = receiverOwner.context;
                            if (Build.VERSION.SDK_INT >= 33) {
                                ReceiverRegistrarApi33.register(context, measurementReceiver, intentFilter, null, null, 2);
                            } else {
                                ReceiverRegistrar.register(context, measurementReceiver, intentFilter, null, null, 2);
                            }
                            measurementUtils.logger().debug.f("Registered app receiver");
                        }
                    }
                    MeasurementCore.ensureInitialized(preferencesStore);
                    // Starts from the stored consent settings; if a default is resolved below, it
                    // replaces this local copy so applyConsent receives the default.
                    ConsentSettings consentSettings = preferencesStore.getConsentSettings();
                    ConsentFlagHolder.get();
                    MeasurementFlag consentFlag = MeasurementFlags.MANIFEST_CONSENT_DEFAULTS;
                    // The manifest-consent flag decides how the two default storage keys are read:
                    // as tri-state ConsentValues that may be UNINITIALIZED, or as nullable
                    // Booleans where null means the key is absent.
                    boolean manifestConsent = appConfig.isEnabled(null, consentFlag);
                    ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
                    ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                    long startTime = measurementCore.startTime;
                    DefaultParamsManager paramsManager = measurementCore.paramsManager;
                    int settingsSource = consentSettings.source;
                    ConsentSettings defaultSettings;
                    if (manifestConsent) {
                        ConsentValue adStorageValue = appConfig.getConsentValue("google_analytics_default_allow_ad_storage", false);
                        ConsentValue analyticsValue = appConfig.getConsentValue("google_analytics_default_allow_analytics_storage", false);
                        // Manifest values are ignored when both are UNINITIALIZED or source -10
                        // may not be applied; otherwise both go into an EnumMap and become the
                        // default with source -10.
                        if (adStorageValue == uninitialized && analyticsValue == uninitialized
                                || !preferencesStore.canApplyConsent(-10)) {
                            // With a GMP app id and a stored source of 0, 10, 30 or 40, an empty
                            // consent with source -10 is written directly, its persist flag fixed
                            // to false, and no default is kept.
                            if (!TextUtils.isEmpty(measurementCore.getAppMetadata().getGmpAppId())
                                    && (settingsSource == 0 || settingsSource == 30 || settingsSource == 10
                                            || settingsSource == 30 || settingsSource == 30 || settingsSource == 40)) {
                                MeasurementCore.ensureStarted(paramsManager);
                                paramsManager.setConsent(new ConsentSettings(null, null, -10), startTime, false);
                                defaultSettings = null;
                            } else if (TextUtils.isEmpty(measurementCore.getAppMetadata().getGmpAppId()) && initParams != null) {
                                Bundle extras = initParams.extras;
                                if (extras != null && preferencesStore.canApplyConsent(30)) {
                                    defaultSettings = ConsentSettings.fromBundle(extras, 30);
                                    if (!defaultSettings.hasValues()) {
                                        defaultSettings = null;
                                    }
                                } else {
                                    defaultSettings = null;
                                }
                            } else {
                                defaultSettings = null;
                            }
                        } else {
                            EnumMap enumMap = new EnumMap<>(ConsentType.class);
                            enumMap.put(ConsentType.AD_STORAGE, adStorageValue);
                            enumMap.put(analyticsStorage, analyticsValue);
                            defaultSettings = new ConsentSettings(enumMap, -10);
                        }
                    } else {
                        // Boolean branch: a default with source -10 is built when either key is
                        // present and source -10 may be applied; otherwise the same GMP-app-id and
                        // init-extras fallbacks as above apply.
                        Boolean adStorageAllowed = appConfig.getBoolean("google_analytics_default_allow_ad_storage");
                        Boolean analyticsAllowed = appConfig.getBoolean("google_analytics_default_allow_analytics_storage");
                        if ((adStorageAllowed != null || analyticsAllowed != null) && preferencesStore.canApplyConsent(-10)) {
                            defaultSettings = new ConsentSettings(adStorageAllowed, analyticsAllowed, -10);
                        } else if (!TextUtils.isEmpty(measurementCore.getAppMetadata().getGmpAppId())
                                && (settingsSource == 0 || settingsSource == 30 || settingsSource == 10
                                        || settingsSource == 30 || settingsSource == 30 || settingsSource == 40)) {
                            MeasurementCore.ensureStarted(paramsManager);
                            paramsManager.setConsent(new ConsentSettings(null, null, -10), startTime, false);
                            defaultSettings = null;
                        } else {
                            Bundle extras;
                            // The conditions short-circuit, so fromBundle runs only without a GMP
                            // app id, with init params and extras present and source 30 allowed;
                            // defaultSettings keeps the parsed value only when it has values and
                            // is set to null in every other case.
                            if (!TextUtils.isEmpty(measurementCore.getAppMetadata().getGmpAppId()) || initParams == null
                                    || (extras = initParams.extras) == null || !preferencesStore.canApplyConsent(30)
                                    || !(defaultSettings = ConsentSettings.fromBundle(extras, 30)).hasValues()) {
                                defaultSettings = null;
                            }
                        }
                    }
                    // Only a resolved default is written here, with the persist flag taken from
                    // config, while the empty -10 writes above always pass false.
                    if (defaultSettings != null) {
                        MeasurementCore.ensureStarted(paramsManager);
                        paramsManager.setConsent(defaultSettings, startTime, appConfig.isEnabled(null, MeasurementFlags.PERSIST_CONSENT));
                        consentSettings = defaultSettings;
                    }
                    MeasurementCore.ensureStarted(paramsManager);
                    // Runs whether or not a default was found, falling back to the stored settings
                    // when none was.
                    paramsManager.applyConsent(consentSettings);
                    preferencesStore.checkOnWorker();
                    // The stored DMA consent source decides below whether source -10 or 30 values
                    // may override it; parse is called with null when nothing is stored.
                    int dmaSource = ConsentUpdate.parse(preferencesStore.getPreferences().getString("dma_consent_settings", null)).source;
                    ConsentFlagHolder.get();
                    // Labelled so that a successful config-derived ad user data write can leave
                    // with break and skip the GMP-app-id and init-extras fallbacks.
                    dmaConsent: {
                        if (appConfig.isEnabled(null, consentFlag)) {
                            // The default ad personalization value is only logged here; nothing in
                            // this branch stores it.
                            ConsentValue personalizationValue = appConfig.getConsentValue("google_analytics_default_allow_ad_personalization_signals", true);
                            if (personalizationValue != uninitialized) {
                                MeasurementCore.ensureReady(diagnosticLogger);
                                diagnosticLogger.verbose.e(personalizationValue, "Default ad personalization consent from Manifest");
                            }
                            ConsentValue adUserDataValue = appConfig.getConsentValue("google_analytics_default_allow_ad_user_data", true);
                            // canOverride(-10, dmaSource) gates the write, so a stored DMA setting
                            // from a source that -10 may not override is kept.
                            if (adUserDataValue != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
                                MeasurementCore.ensureStarted(paramsManager);
                                EnumMap enumMap = new EnumMap<>(ConsentType.class);
                                enumMap.put(ConsentType.AD_USER_DATA, adUserDataValue);
                                paramsManager.setDmaConsent(new ConsentUpdate(enumMap, -10, null, null),
                                        appConfig.isEnabled(null, MeasurementFlags.PERSIST_CONSENT));
                                break dmaConsent;
                            }
                        } else {
                            Boolean adUserDataAllowed = appConfig.getBoolean("google_analytics_default_allow_ad_user_data");
                            if (adUserDataAllowed != null && ConsentSettings.canOverride(-10, dmaSource)) {
                                MeasurementCore.ensureStarted(paramsManager);
                                paramsManager.setDmaConsent(new ConsentUpdate(-10, adUserDataAllowed, null, null),
                                        appConfig.isEnabled(null, MeasurementFlags.PERSIST_CONSENT));
                                break dmaConsent;
                            }
                        }
                        // Fallback when no config value was written: with a GMP app id and stored
                        // DMA source 0 or 30, an empty -10 update is written; otherwise init
                        // extras may supply DMA consent and the personalization property.
                        if (!TextUtils.isEmpty(measurementCore.getAppMetadata().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                            MeasurementCore.ensureStarted(paramsManager);
                            paramsManager.setDmaConsent(new ConsentUpdate(-10, null, null, null),
                                    appConfig.isEnabled(null, MeasurementFlags.PERSIST_CONSENT));
                        } else {
                            bundleConsent: {
                                if (TextUtils.isEmpty(measurementCore.getAppMetadata().getGmpAppId()) && initParams != null) {
                                    Bundle extras = initParams.extras;
                                    if (extras != null && ConsentSettings.canOverride(30, dmaSource)) {
                                        ConsentUpdate consentUpdate = ConsentUpdate.fromBundle(extras, 30);
                                        Iterator iterator = consentUpdate.values.values().iterator();
                                        // Only apply the bundle's consent if at least one value is set.
                                        do {
                                            // Leaving the labelled block when the iterator runs
                                            // out means no value other than UNINITIALIZED was
                                            // found; for example values holding only AD_USER_DATA
                                            // as UNINITIALIZED skip the write.
                                            if (!iterator.hasNext()) {
                                                break bundleConsent;
                                            }
                                        } while ((ConsentValue) iterator.next() == uninitialized);
                                        MeasurementCore.ensureStarted(paramsManager);
                                        paramsManager.setDmaConsent(consentUpdate, appConfig.isEnabled(null, MeasurementFlags.PERSIST_CONSENT));
                                    }
                                }
                            }
                            // Runs after the DMA block even when it wrote nothing; the
                            // allow_personalized_ads user property is set from the extras only
                            // when no personalization preference is stored yet.
                            if (TextUtils.isEmpty(measurementCore.getAppMetadata().getGmpAppId()) && initParams != null) {
                                Bundle extras = initParams.extras;
                                if (extras != null && preferencesStore.personalizationPref.get() == null) {
                                    Boolean personalized = ConsentUpdate.readPersonalization(extras);
                                    if (personalized != null) {
                                        MeasurementCore.ensureStarted(paramsManager);
                                        String personalizedValue = personalized.toString();
                                        paramsManager.setUserProperty(initParams.origin, "allow_personalized_ads", personalizedValue, false);
                                    }
                                }
                            }
                        }
                    }
                    // TCF handling is on unless the key is explicitly false; an absent key, read
                    // as null, counts as enabled.
                    Boolean tcfEnabled = appConfig.getBoolean("google_analytics_tcf_data_enabled");
                    if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                        MeasurementCore.ensureReady(diagnosticLogger);
                        diagnosticLogger.debug.f("TCF client enabled.");
                        MeasurementCore.ensureStarted(paramsManager);
                        paramsManager.checkOnWorker();
                        paramsManager.logger().debug.f("Register tcfPrefChangeListener.");
                        // The task and PrefChangeHolder are built only the first time, so the
                        // registration below always passes the same listener instance for this
                        // params manager.
                        if (paramsManager.tcfListener == null) {
                            MeasurementCore listenerOwner = (MeasurementCore) paramsManager.core;
                            paramsManager.tcfTask = new TcfPrefListener(paramsManager, listenerOwner, 1);
                            PrefChangeHolder prefChangeHolder = new PrefChangeHolder();
                            prefChangeHolder.owner = paramsManager;
                            paramsManager.tcfListener = prefChangeHolder;
                        }
                        paramsManager.prefs().getTcfPreferences().registerOnSharedPreferenceChangeListener(paramsManager.tcfListener);
                        MeasurementCore.ensureStarted(paramsManager);
                        paramsManager.refreshTcfData();
                    }
                    FirstOpenTracker firstOpenTracker = preferencesStore.firstOpen;
                    // Zero means no first-open time has been stored, so the core start time is
                    // written only once across launches.
                    if (firstOpenTracker.get() == 0L) {
                        MeasurementCore.ensureReady(diagnosticLogger);
                        Long firstOpenTime = startTime;
                        diagnosticLogger.verbose.e(firstOpenTime, "Persisting first open");
                        firstOpenTracker.set(startTime);
                    }
                    MeasurementCore.ensureStarted(paramsManager);
                    ReadinessChecker readinessChecker = paramsManager.readinessChecker;
                    // A stored readiness value is cleared when the checker reports consent and a
                    // stale value.
                    if (readinessChecker.hasConsent() && readinessChecker.isStale()) {
                        PreferencesStore checkerPreferences = readinessChecker.core.preferences;
                        MeasurementCore.ensureInitialized(checkerPreferences);
                        checkerPreferences.readinessPref.set(null);
                    }
                    // Labelled so the upload preparation can stop early when neither a GMP app id
                    // nor an AdMob app id is available.
                    startup: {
                        // When uploads are not possible but measurement is enabled, each missing
                        // permission and unregistered component is logged, followed by a final
                        // error; nothing is sent from this branch.
                        if (!measurementCore.canUpload()) {
                            if (measurementCore.isMeasurementEnabled()) {
                                MeasurementCore.ensureInitialized(measurementUtils);
                                if (!measurementUtils.hasPermission("android.permission.INTERNET")) {
                                    MeasurementCore.ensureReady(diagnosticLogger);
                                    diagnosticLogger.error.f("App is missing INTERNET permission");
                                }
                                if (!measurementUtils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                    MeasurementCore.ensureReady(diagnosticLogger);
                                    diagnosticLogger.error.f("App is missing ACCESS_NETWORK_STATE permission");
                                }
                                Context context = measurementCore.context;
                                // The receiver and service registration checks are skipped when
                                // the connectivity checker reports exemption or the service check
                                // is disabled in config.
                                if (!ConnectivityChecker.from(context).isExempt() && !appConfig.isServiceCheckDisabled()) {
                                    if (!MeasurementUtils.isReceiverRegistered(context)) {
                                        MeasurementCore.ensureReady(diagnosticLogger);
                                        diagnosticLogger.error.f("AppMeasurementReceiver not registered/enabled");
                                    }
                                    if (!MeasurementUtils.isServiceRegistered(context)) {
                                        MeasurementCore.ensureReady(diagnosticLogger);
                                        diagnosticLogger.error.f("AppMeasurementService not registered/enabled");
                                    }
                                }
                                MeasurementCore.ensureReady(diagnosticLogger);
                                diagnosticLogger.error.f("Uploading is not possible. App measurement disabled");
                            }
                        } else {
                            boolean noGmpAppId = TextUtils.isEmpty(measurementCore.getAppMetadata().getGmpAppId());
                            StringPreference storedId = preferencesStore.storedId;
                            // Skipped when there is no GMP app id and no AdMob app id; otherwise
                            // the current ids are compared with the stored ones and then written
                            // back.
                            appIdCheck: {
                                if (noGmpAppId) {
                                    AppMetadata currentMetadata = measurementCore.getAppMetadata();
                                    currentMetadata.checkRegistered();
                                    if (TextUtils.isEmpty(currentMetadata.admobAppId)) {
                                        break appIdCheck;
                                    }
                                }
                                measurementCore.verifyState();
                                String gmpAppId = measurementCore.getAppMetadata().getGmpAppId();
                                preferencesStore.checkOnWorker();
                                String storedGmpAppId = preferencesStore.getPreferences().getString("gmp_app_id", null);
                                AppMetadata idMetadata = measurementCore.getAppMetadata();
                                idMetadata.checkRegistered();
                                String admobAppId = idMetadata.admobAppId;
                                preferencesStore.checkOnWorker();
                                // On any id change, all preferences except measurement_enabled are
                                // cleared, local storage and service data are wiped, first open is
                                // reset to the start time and the stored id is dropped.
                                if (MeasurementUtils.appIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                                        preferencesStore.getPreferences().getString("admob_app_id", null))) {
                                    MeasurementCore.ensureReady(diagnosticLogger);
                                    diagnosticLogger.info.f("Rechecking which service to use due to a GMP App Id change");
                                    preferencesStore.checkOnWorker();
                                    preferencesStore.checkOnWorker();
                                    Boolean measurementEnabled;
                                    // contains separates an unset value from a stored one, because
                                    // getBoolean with default true would otherwise turn an absent
                                    // key into true and write it back after the clear.
                                    if (preferencesStore.getPreferences().contains("measurement_enabled")) {
                                        measurementEnabled = preferencesStore.getPreferences().getBoolean("measurement_enabled", true);
                                    } else {
                                        measurementEnabled = null;
                                    }
                                    SharedPreferences.Editor edit = preferencesStore.getPreferences().edit();
                                    // apply updates the in-memory preferences at once, so the
                                    // measurement_enabled write below lands after the clear rather
                                    // than being erased by it.
                                    edit.clear();
                                    edit.apply();
                                    // Keep the measurement_enabled setting across the reset.
                                    if (measurementEnabled != null) {
                                        preferencesStore.checkOnWorker();
                                        SharedPreferences.Editor enabledEdit = preferencesStore.getPreferences().edit();
                                        enabledEdit.putBoolean("measurement_enabled", measurementEnabled);
                                        enabledEdit.apply();
                                    }
                                    measurementCore.getStorage().clear();
                                    measurementCore.measurementManager.disconnect();
                                    measurementCore.measurementManager.clearData();
                                    firstOpenTracker.set(startTime);
                                    storedId.set(null);
                                }
                                // Both ids are stored on every start-up that reaches this point,
                                // changed or not, so the next launch compares against current
                                // values.
                                String newGmpAppId = measurementCore.getAppMetadata().getGmpAppId();
                                preferencesStore.checkOnWorker();
                                SharedPreferences.Editor edit2 = preferencesStore.getPreferences().edit();
                                edit2.putString("gmp_app_id", newGmpAppId);
                                edit2.apply();
                                AppMetadata admobMetadata = measurementCore.getAppMetadata();
                                admobMetadata.checkRegistered();
                                String newAdmobAppId = admobMetadata.admobAppId;
                                preferencesStore.checkOnWorker();
                                SharedPreferences.Editor edit3 = preferencesStore.getPreferences().edit();
                                edit3.putString("admob_app_id", newAdmobAppId);
                                edit3.apply();
                            }
                            // Without analytics storage consent the stored id is discarded before
                            // it is restored into the params manager, which then receives null.
                            if (!preferencesStore.getConsentSettings().isGranted(analyticsStorage)) {
                                storedId.set(null);
                            }
                            MeasurementCore.ensureStarted(paramsManager);
                            paramsManager.restoreStoredId(storedId.get());
                            MeasurementCore.ensureInitialized(measurementUtils);
                            // Becomes 1 only if the Remote Config class can be loaded through the
                            // app's class loader; a ClassNotFoundException leaves it at 0.
                            int remoteConfigPresent = 0;
                            try {
                                ((MeasurementCore) measurementUtils.core).context.getClassLoader()
                                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                                remoteConfigPresent = 1;
                            } catch (ClassNotFoundException unused) {}
                            // With Remote Config absent, any stored feature rollouts are reported
                            // and cleared so they are not kept without it.
                            if (remoteConfigPresent == 0) {
                                StringPreference featureRollouts = preferencesStore.featureRollouts;
                                if (!TextUtils.isEmpty(featureRollouts.get())) {
                                    MeasurementCore.ensureReady(diagnosticLogger);
                                    diagnosticLogger.alert.f("Remote config removed with active feature rollouts");
                                    featureRollouts.set(null);
                                }
                            }
                            // Repeats the app id presence check; with neither id, the remaining
                            // launch steps are skipped by leaving the startup block.
                            if (TextUtils.isEmpty(measurementCore.getAppMetadata().getGmpAppId())) {
                                AppMetadata checkMetadata = measurementCore.getAppMetadata();
                                checkMetadata.checkRegistered();
                                if (TextUtils.isEmpty(checkMetadata.admobAppId)) {
                                    break startup;
                                }
                            }
                            boolean enabled = measurementCore.isMeasurementEnabled();
                            SharedPreferences sharedPreferences = preferencesStore.sharedPreferences;
                            // deferred_analytics_collection is written only when the preferences
                            // object is null or lacks the key, and only if config does not mark
                            // collection deactivated; it stores the inverse of the enabled state.
                            if (sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection")) {
                                Boolean deactivated = appConfig.getBoolean("firebase_analytics_collection_deactivated");
                                if (deactivated == null || !deactivated.booleanValue()) {
                                    preferencesStore.setDeferredCollection(!enabled);
                                }
                            }
                            // The params manager is told collection is enabled only when
                            // measurement is enabled; the launch steps below run in both cases.
                            if (enabled) {
                                MeasurementCore.ensureStarted(paramsManager);
                                paramsManager.onCollectionEnabled();
                            }
                            AuxiliaryManager auxiliaryManager = measurementCore.auxiliaryManager;
                            MeasurementCore.ensureStarted(auxiliaryManager);
                            auxiliaryManager.monitor.start();
                            // The launch request is built without the flag and queued on the
                            // service as an UploadTask carrying the stored default event params,
                            // passing 21 and false.
                            measurementCore.getMeasurementManager().fetchValue(new AtomicReference<>());
                            AppMeasurementManager launchManager = measurementCore.getMeasurementManager();
                            Bundle cachedParams = preferencesStore.defaultEventParams.getBundle();
                            launchManager.checkOnWorker();
                            launchManager.checkRegistered();
                            RequestBundle requestBundle = launchManager.buildRequest(false);
                            launchManager.runOnService(new UploadTask(launchManager, requestBundle, cachedParams, 21, false));
                        }
                    }
                    TriggerFlagHolder.get();
                    // Repeats the trigger flag and API mode check; when both hold, trigger work
                    // for the params manager runs on a newly started thread instead of the current
                    // one.
                    if (appConfig.isEnabled(null, MeasurementFlags.TRIGGERS_ENABLED)) {
                        MeasurementCore.ensureInitialized(measurementUtils);
                        measurementUtils.checkOnWorker();
                        if (measurementUtils.getApiMode() == 1L) {
                            MeasurementCore.ensureStarted(paramsManager);
                            ThreadTask threadTask = new ThreadTask(0);
                            threadTask.target = paramsManager;
                            new Thread(threadTask).start();
                        }
                    }
                    // Set as the last step, so any exception earlier in start-up leaves it unset.
                    preferencesStore.initDone.set(true);
                    return;
                }
            case 4:
                {
                    // Kind 4, on API level 30 and newer only: each retry record is queued unless a
                    // stored timestamp for its id is at least the record's; stored 500 against
                    // record 600 is queued, stored 600 against 600 is skipped. Triggers are then
                    // processed.
                    DefaultParamsManager defaultParamsManager = (DefaultParamsManager) this.first;
                    defaultParamsManager.checkOnWorker();
                    if (Build.VERSION.SDK_INT >= 30) {
                        SparseArray timestamps = defaultParamsManager.prefs().getTriggerTimestamps();
                        for (RetryRecord retryRecord : (List<RetryRecord>) this.second) {
                            if (timestamps.contains(retryRecord.id) && (Long) timestamps.get(retryRecord.id) >= retryRecord.timestamp) {
                                continue;
                            }
                            defaultParamsManager.getPendingTriggers().add(retryRecord);
                        }
                        defaultParamsManager.processTriggers();
                    }
                    return;
                }
            case 5:
                {
                    // Kind 5 merges a bundle into the stored default event params; a null bundle
                    // instead replaces them with an empty bundle.
                    DefaultParamsManager defaultParamsManager = (DefaultParamsManager) this.first;
                    Bundle bundle = (Bundle) this.second;
                    if (bundle != null) {
                        Bundle defaults = defaultParamsManager.prefs().defaultEventParams.getBundle();
                        ErrorReporter errorReporter = defaultParamsManager.errorReporter;
                        MeasurementCore measurementCore = (MeasurementCore) defaultParamsManager.core;
                        for (String name : bundle.keySet()) {
                            Object value = bundle.get(name);
                            // Only String, Long and Double values, or null, pass; any other type
                            // is skipped with a warning, and collection values additionally report
                            // error code 27.
                            if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                                defaultParamsManager.utils();
                                if (MeasurementUtils.isCollectionValue(value)) {
                                    defaultParamsManager.utils();
                                    MeasurementUtils.reportError(errorReporter, null, 27, null, null, 0);
                                }
                                defaultParamsManager.logger().warning.g("Invalid default event parameter type. Name, value", name, value);
                                continue;
                            }
                            if (MeasurementUtils.isReservedName(name)) {
                                defaultParamsManager.logger().warning.e(name, "Invalid default event parameter name. Name");
                                continue;
                            }
                            // A null value removes that key, letting a caller unset one default
                            // without clearing the rest.
                            if (value == null) {
                                defaults.remove(name);
                                continue;
                            }
                            // Each value is checked against the configured maximum parameter
                            // length before it is stored, and silently left out if the check
                            // fails.
                            if (defaultParamsManager.utils().isValidValue("param", name, measurementCore.config.getMaxParamLength(null, false), value)) {
                                defaultParamsManager.utils().putValue(defaults, name, value);
                            }
                        }
                        defaultParamsManager.utils();
                        int limit;
                        // The limit is 100 when the client version check passes and 25 otherwise.
                        if (measurementCore.config.utils().isClientVersionAtLeast(201500000)) {
                            limit = 100;
                        } else {
                            limit = 25;
                        }
                        // Keys are sorted and every key from position limit onward is removed;
                        // with limit 25 and 30 keys, the 5 last in sort order are dropped, then
                        // error code 26 is reported.
                        if (defaults.size() > limit) {
                            int index = 0;
                            for (String name : new TreeSet<>(defaults.keySet())) {
                                int next = index + 1;
                                if (index >= limit) {
                                    defaults.remove(name);
                                }
                                index = next;
                            }
                            defaultParamsManager.utils();
                            MeasurementUtils.reportError(errorReporter, null, 26, null, null, 0);
                            defaultParamsManager.logger().warning.f("Too many default event parameters set. Discarding beyond event parameter limit");
                        }
                        // The trimmed params are saved and then sent to the service in the same
                        // kind of UploadTask used by start-up.
                        defaultParamsManager.prefs().defaultEventParams.setBundle(defaults);
                        AppMeasurementManager appMeasurementManager = measurementCore.getMeasurementManager();
                        appMeasurementManager.checkOnWorker();
                        appMeasurementManager.checkRegistered();
                        RequestBundle requestBundle = appMeasurementManager.buildRequest(false);
                        appMeasurementManager.runOnService(new UploadTask(appMeasurementManager, requestBundle, defaults, 21, false));
                        return;
                    }
                    PreferencesStore preferencesStore = defaultParamsManager.prefs();
                    Bundle emptyBundle = new Bundle();
                    preferencesStore.defaultEventParams.setBundle(emptyBundle);
                    return;
                }
            case 6:
                {
                    // Kind 6 answers a session-id request: without analytics storage consent, or
                    // with an expired session or a zero session start, the receiver gets null.
                    DefaultParamsManager defaultParamsManager = (DefaultParamsManager) this.second;
                    DelegatingHolder sessionHelper = defaultParamsManager.sessionHelper();
                    Long sessionId;
                    if (!sessionHelper.getPreferences().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        sessionHelper.getLogger().warning.f("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        PreferencesStore preferencesStore = sessionHelper.getPreferences();
                        ((MeasurementCore) sessionHelper.delegate).clock.getClass();
                        // The session start time itself is returned as the id, checked against the
                        // current wall-clock time for expiry.
                        if (!preferencesStore.isSessionExpired(System.currentTimeMillis()) && sessionHelper.getPreferences().sessionStart.get() != 0L) {
                            sessionId = sessionHelper.getPreferences().sessionStart.get();
                        } else {
                            sessionId = null;
                        }
                    }
                    MeasurementCore measurementCore = (MeasurementCore) defaultParamsManager.core;
                    BundleReceiver callback = (BundleReceiver) this.first;
                    // A found id goes back through returnLong; otherwise null is sent directly,
                    // and a RemoteException from that call is logged rather than thrown.
                    if (sessionId != null) {
                        MeasurementUtils measurementUtils = measurementCore.utils;
                        MeasurementCore.ensureInitialized(measurementUtils);
                        measurementUtils.returnLong(callback, sessionId);
                    } else {
                        try {
                            callback.onResult(null);
                        } catch (RemoteException e) {
                            DiagnosticLogger diagnosticLogger = measurementCore.logger;
                            MeasurementCore.ensureReady(diagnosticLogger);
                            diagnosticLogger.error.e(e, "getSessionId failed with exception");
                        }
                    }
                    return;
                }
            case 7:
                {
                    // Kind 7 tells the receiver whether collection is enabled.
                    AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.second;
                    MeasurementUtils measurementUtils = appMeasurementDynamiteService.core.utils;
                    MeasurementCore.ensureInitialized(measurementUtils);
                    MeasurementCore measurementCore = appMeasurementDynamiteService.core;
                    // Reports true only when collectionEnabled is set and true; a null value
                    // counts as false.
                    boolean enabled = measurementCore.collectionEnabled == null || !measurementCore.collectionEnabled.booleanValue() ? false : enabledValue;
                    measurementUtils.returnBoolean((BundleReceiver) this.first, enabled);
                    return;
                }
            case 8:
                {
                    // Kind 8 sends the app launch request; with no bound service the data is
                    // dropped and an error is logged.
                    RequestBundle requestBundle = (RequestBundle) this.first;
                    AppMeasurementManager appMeasurementManager = (AppMeasurementManager) this.second;
                    RemoteService remoteService = appMeasurementManager.service;
                    if (remoteService == null) {
                        appMeasurementManager.logger().error.f("Discarding data. Failed to send app launch");
                    } else {
                        try {
                            // Order matters: validate, send, mark storage as launched, send queued
                            // items, then restart the idle timer; a RemoteException at any step
                            // skips the rest and is only logged.
                            BundleValidator.validate(requestBundle);
                            remoteService.sendLaunch(requestBundle);
                            ((MeasurementCore) appMeasurementManager.core).getStorage().markLaunched();
                            appMeasurementManager.sendQueued(remoteService, null, requestBundle);
                            appMeasurementManager.startIdleTimer();
                        } catch (RemoteException e) {
                            appMeasurementManager.logger().error.e(e, "Failed to send app launch to the service");
                        }
                    }
                    return;
                }
            case 9:
                {
                    // Kind 9 runs under the listener's lock so clearing connecting and binding the
                    // service happen together; if the manager is already connected, only the flag
                    // is cleared.
                    ServiceConnectionListener serviceConnectionListener = (ServiceConnectionListener) this.second;
                    synchronized (serviceConnectionListener) {
                        serviceConnectionListener.connecting = false;
                        if (!serviceConnectionListener.manager.isConnected()) {
                            serviceConnectionListener.manager.logger().verbose.f("Connected to service");
                            AppMeasurementManager appMeasurementManager = serviceConnectionListener.manager;
                            RemoteService remoteService = (RemoteService) this.first;
                            appMeasurementManager.checkOnWorker();
                            appMeasurementManager.service = remoteService;
                            appMeasurementManager.startIdleTimer();
                            appMeasurementManager.flushQueue();
                        }
                    }
                    return;
                }
            case 10:
                {
                    // Kind 10 appends the task to the lazily created pending list and then asks
                    // the queue to process pending tasks.
                    EventQueue eventQueue = (EventQueue) this.first;
                    eventQueue.checkActive();
                    eventQueue.scheduler().checkOnWorker();
                    if (eventQueue.pendingTasks == null) {
                        eventQueue.pendingTasks = new ArrayList<>();
                    }
                    eventQueue.pendingTasks.add((Runnable) this.second);
                    eventQueue.processPending();
                    return;
                }
            case 11:
                {
                    // Kind 11 requests the worker's foreground info asynchronously and hands the
                    // resulting future to the receiver.
                    ForegroundFuture foregroundFuture = ((WorkerHolder) this.second).worker.getForegroundInfoAsync();
                    ((ForegroundInfoReceiver) this.first).setFuture(foregroundFuture);
                    return;
                }
            case 12:
                {
                    // Kind 12 applies the continuation to the finished task; a
                    // ContinuationException is unwrapped to its cause when that cause is an
                    // Exception, and any other exception fails the result as it is.
                    ContinuationRunner continuationRunner = (ContinuationRunner) this.second;
                    PendingTask nextTask;
                    try {
                        nextTask = (PendingTask) continuationRunner.continuation.apply((PendingTask) this.first);
                    } catch (ContinuationException e) {
                        if (e.getCause() instanceof Exception) {
                            continuationRunner.result.setException((Exception) e.getCause());
                            return;
                        }
                        continuationRunner.result.setException(e);
                        return;
                    } catch (Exception e) {
                        continuationRunner.result.setException(e);
                        return;
                    }
                    // A null next task fails the runner with NullPointerException; otherwise the
                    // runner is added as success, failure and cancel listener on the inline
                    // executor, flushing after each enqueue.
                    if (nextTask == null) {
                        continuationRunner.fail(new NullPointerException("Continuation returned null"));
                    } else {
                        InlineExecutor executor = ExecutorHolder.DEFAULT;
                        ListenerEntry successEntry = new ListenerEntry(executor, (SuccessCallback) continuationRunner);
                        ListenerQueue listeners = nextTask.listeners;
                        listeners.enqueue(successEntry);
                        nextTask.flushListeners();
                        listeners.enqueue(new ListenerEntry((Executor) executor, (FailureCallback) continuationRunner));
                        nextTask.flushListeners();
                        listeners.enqueue(new ListenerEntry(executor, (CancelCallback) continuationRunner));
                        nextTask.flushListeners();
                    }
                    return;
                }
            case 13:
                // Kind 13 reads the entry's success listener and calls it with the task's result
                // while holding the entry's lock; a null listener means nothing is delivered.
                synchronized (((ListenerEntry) this.second).lock) {
                    SuccessCallback successCallback = (SuccessCallback) ((ListenerEntry) this.second).listener;
                    if (successCallback != null) {
                        successCallback.onSuccess(((PendingTask) this.first).getResult());
                    }
                }
                return;
            default:
                {
                    // Default branch builds an ad request from the holder's context and the load
                    // request and passes it to the ad service; a RemoteException is logged and not
                    // rethrown.
                    AdLoadRequest adLoadRequest = (AdLoadRequest) this.second;
                    AdServiceHolder adServiceHolder = (AdServiceHolder) this.first;
                    adServiceHolder.getClass();
                    try {
                        adServiceHolder.service.loadAd(AdRequestBuilder.build(adServiceHolder.adContext, adLoadRequest));
                    } catch (RemoteException e) {
                        AdLogger.error("Failed to load ad.", e);
                    }
                    return;
                }
        }
    }
}
