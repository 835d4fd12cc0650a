// Stand-in for the measurement SDK's result callback (a binder interface).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface V_2 {
    void a0(Bundle result) throws RemoteException;
}
