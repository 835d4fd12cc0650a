// Stand-in for the ads SDK's request parcel builder: the load request plus the app it comes from.
package ads;

import android.content.Context;
import android.os.Bundle;

public final class AdRequestBuilder {
    public static Bundle build(Context context, AdLoadRequest load) {
        Bundle parcel = new Bundle();
        parcel.putString("package", context.getPackageName());
        parcel.putString("ad_unit_id", load.adUnitId);
        parcel.putInt("width", load.adSize.width);
        parcel.putInt("height", load.adSize.height);
        parcel.putBundle("extras", load.request.extras);
        return parcel;
    }
}
