// Stand-in for the ads SDK's banner load request: unit id, size and the ad request.
package ads;

import adview.AdRequest;
import adview.AdSize;

public final class AdLoadRequest {
    public final String adUnitId;
    public final AdSize adSize;
    public final AdRequest request;

    public AdLoadRequest(String adUnitId, AdSize adSize, AdRequest request) {
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        this.request = request;
    }
}
