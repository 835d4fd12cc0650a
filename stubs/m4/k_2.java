// Stand-in for the ads SDK's ad request builder (kind 23 builds an ad request).
package m4;

import android.os.Bundle;

public final class k_2 {
    public final Bundle extras = new Bundle();

    public k_2(int kind) {
    }
}
