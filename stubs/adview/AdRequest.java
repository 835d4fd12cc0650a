// Stand-in for the ads SDK's ad request, built from its builder (kind 23 builds an ad request).
package adview;

import android.os.Bundle;

public final class AdRequest {
    public static final class Builder {
        public final Bundle extras = new Bundle();

        public Builder(int kind) {
        }
    }

    public final Bundle extras;

    public AdRequest(Builder builder) {
        extras = new Bundle(builder.extras);
    }
}
