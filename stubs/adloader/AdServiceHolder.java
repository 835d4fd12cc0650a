// Stand-in for the ads SDK's ad loader: the ad service and the context requests are built from.
package adloader;

import android.content.Context;

public final class AdServiceHolder {
    public final AdServer service;
    public final Context adContext;

    public AdServiceHolder(AdServer service, Context adContext) {
        this.service = service;
        this.adContext = adContext;
    }
}
