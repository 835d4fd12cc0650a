// Stand-in for the measurement SDK's upload job: sends one bundle of data to the connected service.
package jobs;

import android.os.Bundle;
import android.os.RemoteException;

import measurement.AppMeasurementManager;
import measurement.RemoteService;
import measurement.RequestBundle;

public class UploadTask implements Runnable {
    public final AppMeasurementManager manager;
    public final RequestBundle request;
    public final Bundle data;
    public final int kind;
    public final boolean dropOnFailure;

    public UploadTask(AppMeasurementManager manager, RequestBundle request, Bundle data, int kind, boolean dropOnFailure) {
        this.manager = manager;
        this.request = request;
        this.data = data;
        this.kind = kind;
        this.dropOnFailure = dropOnFailure;
    }

    @Override
    public void run() {
        send(manager.service, request);
    }

    /** A failed send is kept in storage for the next launch, unless dropOnFailure. */
    public void send(RemoteService target, RequestBundle request) {
        try {
            target.upload(request, kind, data);
        } catch (RemoteException e) {
            manager.logger().error.e(e, "Failed to send data to the service");
            if (!dropOnFailure) {
                manager.core.getStorage().queued.add(this);
            }
        }
    }
}
