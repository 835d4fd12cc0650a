// Stand-in for the ads SDK's holder of the client utility singleton.
package F1;

import com.google.android.gms.internal.ads.sv;

public final class f {
    public static final sv b = new sv();
}
