/*
 * Tests the measurement core by driving its tasks. Each TaskRunner pairs two objects with a kind
 * number and runs on core.serviceInitializer while the test waits for it. setUp grants network
 * permissions and fills the manifest meta-data and the consent bundle. newCore() installs that
 * meta-data and builds a fresh MeasurementCore. The tests cover launch with consent defaults,
 * trigger timestamps, default event parameters, session ids, the collection flag, app-launch
 * sends, service connection, the event queue before and after start, and the checks behind
 * DelegatingHolder's getters.
 */
package measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.dispatch.TaskRunner;
import app.support.DelegatingHolder;
import jobs.UploadTask;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTasksTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Bundle meta = new Bundle();
    private final Bundle init = new Bundle();
    private MeasurementCore core;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        meta.putString("com.google.android.gms.ads.APPLICATION_ID", "ca-app-pub-1~2");
        meta.putBoolean("measurement_service_check_disabled", true);
        init.putString("ad_storage", "denied");
        init.putString("analytics_storage", "granted");
    }

    private MeasurementCore newCore() {
        // meta is installed as the package's manifest meta-data before the core is built. Later
        // edits to the same bundle therefore reach the next core that newCore() builds.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        return core = new MeasurementCore(app);
    }

    private void run(Object first, int kind, Object second) throws Exception {
        // Waiting on the future makes the task finish before the test goes on. Any exception the
        // task throws comes back wrapped in an ExecutionException.
        core.serviceInitializer.submit(new TaskRunner(first, kind, second)).get();
    }

    private void start() throws Exception {
        newCore();
        // The kind 3 task built from LaunchParams initializes the core, as the first test shows,
        // so tests that need a started core begin here.
        run(new LaunchParams(7, new InitParams("app", init)), 3, core);
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(item -> item.msg.equals(text));
    }

    @Test
    public void startUpInitialisesOnceAppliesConsentDefaultsAndWritesIds() throws Exception {
        start();
        PreferencesStore prefs = core.preferences;
        assertTrue(logged("App measurement initialized, version: 97001"));
        assertFalse(ShadowLog.getLogsForTag("FA").stream().anyMatch(item -> item.msg.startsWith("Not all")));
        assertEquals("30:230", prefs.getConsentSettings().toString()); // source 30: ad denied, analytics granted
        assertEquals(core.startTime, prefs.firstOpen.get());
        assertEquals("ca-app-pub-1~2", prefs.getPreferences().getString("admob_app_id", null));
        assertTrue(prefs.getPreferences().getBoolean("init_done", false));
        try {
            // A second launch on the same core is refused, and the message arrives as the cause of
            // the ExecutionException from get().
            run(new LaunchParams(7, null), 3, core);
            fail();
        } catch (ExecutionException e) {
            assertEquals("Can't initialize twice", e.getCause().getMessage());
        }
        // A later start keeps the first-open time; the manifest default (source -10) beats the bundle's.
        Thread.sleep(5);
        meta.putBoolean("google_analytics_default_allow_ad_storage", true);
        start();
        assertEquals(prefs.firstOpen.get(), core.preferences.firstOpen.get());
        assertEquals("-10:300", core.preferences.getConsentSettings().toString());
    }

    @Test
    public void triggersAtOrBelowTheStoredTimestampAreSkipped() throws Exception {
        start();
        run(core.paramsManager, 4, Arrays.asList(new RetryRecord(1, 500)));
        List<Bundle> uploads = core.remoteService.uploads;
        int before = uploads.size();
        // Against the stored 500, only 600 is newer. 400 and 500 are skipped, one upload is made
        // and 600 becomes the stored timestamp.
        run(core.paramsManager, 4, Arrays.asList(new RetryRecord(1, 400), new RetryRecord(1, 500), new RetryRecord(1, 600)));
        assertEquals(before + 1, uploads.size());
        assertEquals(600, uploads.get(before).getLong("timestamp"));
        assertEquals(600L, (long) core.preferences.getTriggerTimestamps().get(1));
        assertTrue(core.paramsManager.getPendingTriggers().isEmpty());
    }

    @Test
    public void defaultEventParametersAreFilteredTrimmedSavedAndSent() throws Exception {
        start();
        Bundle old = new Bundle();
        old.putString("old", "x");
        // Saves an earlier parameter so the null value for old below can be seen to remove it.
        run(core.paramsManager, 5, old);
        Bundle params = new Bundle();
        params.putString("s", "text");
        params.putLong("l", 1L);
        params.putDouble("d", 2.5);
        params.putInt("i", 3);
        params.putStringArrayList("list", new ArrayList<>());
        params.putString("_r", "x");
        params.putString("old", null);
        // Of these, only the String, long and double values are kept. The int is rejected for its
        // type, _r for its name and the empty list is dropped too, while old is removed by its
        // null value.
        run(core.paramsManager, 5, params);
        Bundle saved = core.preferences.defaultEventParams.getBundle();
        assertEquals(new TreeSet<>(Arrays.asList("s", "l", "d")), saved.keySet());
        assertEquals(2.5, saved.getDouble("d"), 0);
        assertTrue(logged("Invalid default event parameter type. Name, value: i, 3"));
        assertTrue(logged("Invalid default event parameter name. Name: _r"));
        assertEquals(27, core.paramsManager.errorReporter.errors.get(0).getInt("error"));
        List<Bundle> uploads = core.remoteService.uploads;
        assertEquals(saved.keySet(), uploads.get(uploads.size() - 1).keySet());
        // 27 keys: the alphabetically last two ("l", "s") are dropped, reported as error 26.
        Bundle many = new Bundle();
        // k10 to k33 are 24 new keys with two digits each, so they sort in numeric order. Added to
        // the three kept from before, they make the 27.
        for (int i = 10; i < 34; i++) {
            many.putLong("k" + i, i);
        }
        run(core.paramsManager, 5, many);
        saved = core.preferences.defaultEventParams.getBundle();
        assertEquals(25, saved.size());
        assertFalse(saved.containsKey("l") || saved.containsKey("s"));
        assertEquals(26, core.paramsManager.errorReporter.errors.get(1).getInt("error"));
        run(core.paramsManager, 5, null);
        assertTrue(core.preferences.defaultEventParams.getBundle().isEmpty());
    }

    @Test
    public void sessionIdNeedsConsentAnOpenSessionAndAStart() throws Exception {
        start();
        List<Bundle> results = new ArrayList<>();
        // Each run hands the session-id result bundle to this receiver, or null when no id is
        // given.
        BundleReceiver callback = results::add;
        PreferencesStore prefs = core.preferences;
        run(callback, 6, core.paramsManager);
        // With an open, started session, the bundle's r value is the stored session start.
        assertEquals(prefs.sessionStart.get(), results.get(0).getLong("r"));
        // A last activity at 1 ms after the epoch leaves no open session, so null is returned.
        prefs.lastActivity.set(1);
        run(callback, 6, core.paramsManager);
        prefs.lastActivity.set(System.currentTimeMillis());
        // Recent activity with a session start of 0 counts as not started, which again gives null.
        prefs.sessionStart.set(0);
        run(callback, 6, core.paramsManager);
        prefs.sessionStart.set(5);
        // This runs on the initializer like the other tasks. The log checked below shows that this
        // consent denies analytics storage, which also gives null.
        core.serviceInitializer.submit(() -> core.paramsManager.setConsent(new ConsentSettings(true, false, -10), 0, true)).get();
        run(callback, 6, core.paramsManager);
        assertEquals(Arrays.asList(results.get(0), null, null, null), results);
        assertTrue(logged("Analytics storage consent denied; will not get session id"));
    }

    @Test
    public void collectionEnabledOnlyWhenTrue() throws Exception {
        start();
        AppMeasurementDynamiteService service = new AppMeasurementDynamiteService();
        service.core = core;
        List<Object> values = new ArrayList<>();
        for (Boolean enabled : new Boolean[] {true, false, null}) {
            core.collectionEnabled = enabled;
            // Run directly on the test thread. The result's r value follows
            // core.collectionEnabled, and null reads as false.
            new TaskRunner((BundleReceiver) result -> values.add(result.get("r")), 7, service).run();
        }
        assertEquals(Arrays.asList(true, false, false), values);
    }

    @Test
    public void appLaunchIsSentWithQueuedDataOrDiscardedWithoutService() throws Exception {
        start();
        AppMeasurementManager manager = new AppMeasurementManager(core);
        RequestBundle request = core.measurementManager.buildRequest(false);
        // With no service connected, the launch is discarded and logged.
        run(request, 8, manager);
        assertTrue(logged("Discarding data. Failed to send app launch"));
        RemoteService service = new RemoteService();
        manager.service = service;
        Bundle queued = new Bundle();
        // Queues one upload so the next launch can be seen flushing it along with the launch
        // itself.
        core.getStorage().queued.add(new UploadTask(manager, request, queued, 21, false));
        run(request, 8, manager);
        assertEquals(Arrays.asList(request), service.launches);
        assertEquals(Arrays.asList(queued), service.uploads);
        assertTrue(core.getStorage().lastLaunch > 0 && core.getStorage().queued.isEmpty());
        assertFalse(manager.idleTimer.isDone());
    }

    @Test
    public void firstConnectedServiceIsKeptAndTheQueueFlushed() throws Exception {
        start();
        AppMeasurementManager manager = new AppMeasurementManager(core);
        RemoteService first = new RemoteService();
        List<String> ran = new ArrayList<>();
        manager.pending.add(() -> ran.add("task"));
        // The connection is marked as in progress, so finding connecting false afterwards shows
        // that the first connection cleared it.
        manager.connection.connecting = true;
        run(first, 9, manager.connection);
        // A second connected service is ignored, and the pending task has already run once with
        // the first.
        run(new RemoteService(), 9, manager.connection);
        assertSame(first, manager.service);
        assertEquals(Arrays.asList("task"), ran);
        assertFalse(manager.connection.connecting || manager.idleTimer.isDone());
    }

    @Test
    public void eventQueueHoldsTasksUntilStartedThenRunsThem() throws Exception {
        newCore();
        EventQueue queue = new EventQueue(core);
        // The core has not started, so the first task waits in pendingTasks.
        queue.register();
        List<String> ran = new ArrayList<>();
        run(queue, 10, (Runnable) () -> ran.add("a"));
        assertEquals(1, queue.pendingTasks.size());
        core.started = true;
        // Once core.started is set, the next task runs the waiting one first, keeping the order a
        // then b.
        run(queue, 10, (Runnable) () -> ran.add("b"));
        assertEquals(Arrays.asList("a", "b"), ran);
        assertTrue(queue.pendingTasks.isEmpty());
    }

    @Test
    public void holderGettersReadTheCoreAfterItsChecks() throws Exception {
        DelegatingHolder holder = newCore().paramsManager.sessionHelper();
        // These getters come straight from the core and work before any launch.
        assertSame(app, holder.getContext());
        assertSame(core.adEvents, holder.getAdEvents());
        assertSame(core.overlay, holder.getOverlay());
        assertSame(core.logger, holder.getLogger());
        assertSame(core.serviceInitializer, holder.getController());
        try {
            holder.getPreferences();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Component not initialized: PreferencesStore", e.getMessage());
        }
        try {
            // disposeSession checks its thread, and the test thread does not pass that check.
            holder.disposeSession();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Call expected from worker thread", e.getMessage());
        }
        // After a launch the preferences check passes, and running disposeSession on the
        // initializer satisfies its thread check.
        run(new LaunchParams(7, null), 3, core);
        assertSame(core.preferences, holder.getPreferences());
        assertSame(core.utils, holder.getAnalytics());
        core.serviceInitializer.submit(holder::disposeSession).get();
    }
}
