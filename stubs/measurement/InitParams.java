// Stand-in for the measurement SDK's initialization parameters: the origin and the init bundle.
package measurement;

import android.os.Bundle;

public class InitParams {
    public final String origin;
    public final Bundle extras;

    public InitParams(String origin, Bundle extras) {
        this.origin = origin;
        this.extras = extras;
    }
}
