// Stand-in for the measurement SDK's service connection: binds once and hands the service over on the worker.
package measurement;

import app.dispatch.TaskRunner;

public class ServiceConnectionListener {
    public final AppMeasurementManager manager;
    public boolean connecting;

    public ServiceConnectionListener(AppMeasurementManager manager) {
        this.manager = manager;
    }

    public synchronized void connect(RemoteService service) {
        if (connecting) {
            return;
        }
        connecting = true;
        manager.core.serviceInitializer.submit(new TaskRunner(service, 9, this));
    }
}
