// Stand-in for the measurement SDK's initialization parameters: the origin and the init bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class c0_2 {
    public final String d0;
    public final Bundle f0;

    public c0_2(String d0, Bundle f0) {
        this.d0 = d0;
        this.f0 = f0;
    }
}
