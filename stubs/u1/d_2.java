// Stand-in for the ads SDK's ad request, built from the builder.
package u1;

import android.os.Bundle;

public final class d_2 {
    public final Bundle extras;

    public d_2(m4.k_2 builder) {
        extras = new Bundle(builder.extras);
    }
}
