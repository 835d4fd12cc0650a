// Stand-in for the ads SDK's settings manager: runs initialisation and reports the adapter states.
package sdk;

import android.os.RemoteException;

import java.util.Collections;

public final class SettingsManager {
    private InitCompleteCallback initListener;
    private AdapterCreator adapterCreator;

    public void setInitListener(InitCompleteCallback listener) throws RemoteException {
        initListener = listener;
    }

    public void setAdapterCreator(AdapterCreator creator) throws RemoteException {
        adapterCreator = creator;
    }

    void initialize() {
        // Status maps adapter names to states; the app has no mediation adapters.
        initListener.onInitializationComplete(Collections.emptyMap());
    }
}
