// Stand-in for the measurement SDK's result callback (a binder interface).
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface BundleReceiver {
    void onResult(Bundle result) throws RemoteException;
}
