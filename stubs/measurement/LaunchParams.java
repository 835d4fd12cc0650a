// Stand-in for the measurement SDK's launch parameters: the app's build version and its init parameters.
package measurement;

import com.google.android.gms.internal.measurement.c0_2;

public class LaunchParams {
    public final long buildVersion;
    public final c0_2 initParams;

    public LaunchParams(long buildVersion, c0_2 initParams) {
        this.buildVersion = buildVersion;
        this.initParams = initParams;
    }
}
