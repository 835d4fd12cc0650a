// Stand-in for the remote measurement service: keeps what it is sent and logs it.
package measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RemoteService {
    private static final String TAG = "MeasurementService";
    public final String instanceId = UUID.randomUUID().toString();
    public final List<RequestBundle> launches = new ArrayList<>();
    public final List<Bundle> uploads = new ArrayList<>();

    /**
     * Never throws the declared RemoteException, unlike a binder call to a service process.
     */
    public void sendLaunch(RequestBundle request) throws RemoteException {
        launches.add(request);
        Log.i(TAG, "App launch: " + request);
    }

    public void upload(RequestBundle request, int kind, Bundle data) throws RemoteException {
        uploads.add(data);
        Log.i(TAG, "Upload " + kind + " for " + request + ": " + data);
    }
}
