// Stand-in for the measurement SDK's service client: runs tasks against the service, queueing them until connected.
package measurement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

import jobs.UploadTask;

public class AppMeasurementManager extends Component {
    private static final long IDLE_MILLIS = 60_000L;
    public RemoteService service;
    public final ServiceConnectionListener connection = new ServiceConnectionListener(this);
    public final List<Runnable> pending = new ArrayList<>();
    public ScheduledFuture<?> idleTimer;

    public AppMeasurementManager(MeasurementCore core) {
        super(core);
    }

    public boolean isConnected() {
        return service != null;
    }

    /** Runs the task now when connected; otherwise queues it and connects to the core's service. */
    public void runOnService(Runnable task) {
        checkOnWorker();
        if (isConnected()) {
            task.run();
            return;
        }
        pending.add(task);
        connection.connect(core.remoteService);
    }

    public void flushQueue() {
        checkOnWorker();
        logger().verbose.e(pending.size(), "Processing queued up service tasks");
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** Disconnects after a minute without a new timer start. */
    public void startIdleTimer() {
        checkOnWorker();
        if (idleTimer != null) {
            idleTimer.cancel(false);
        }
        idleTimer = core.serviceInitializer.schedule(this::disconnect, IDLE_MILLIS);
    }

    public void disconnect() {
        checkOnWorker();
        logger().verbose.f("Disconnecting from the service");
        service = null;
    }

    public void clearData() {
        checkOnWorker();
        pending.clear();
    }

    public RequestBundle buildRequest(boolean deferred) {
        AppMetadata metadata = core.getAppMetadata();
        return new RequestBundle(metadata.getPackageName(), metadata.getGmpAppId(), metadata.admobAppId,
                metadata.buildVersion, deferred);
    }

    /** Asks the service for its app instance id; the answer lands in the reference. */
    public void fetchValue(AtomicReference<String> result) {
        runOnService(() -> result.set(service.instanceId));
    }

    /** Sends the uploads kept in storage, and the extra one if any, with this request. */
    public void sendQueued(RemoteService target, UploadTask extra, RequestBundle request) {
        checkOnWorker();
        List<UploadTask> tasks = new ArrayList<>(core.getStorage().queued);
        core.getStorage().queued.clear();
        if (extra != null) {
            tasks.add(extra);
        }
        for (UploadTask task : tasks) {
            task.send(target, request);
        }
    }
}
