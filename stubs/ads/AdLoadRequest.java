// Stand-in for the ads SDK's banner load request: unit id, size and the ad request.
package ads;

public final class AdLoadRequest {
    public final String adUnitId;
    public final u1.e_2 adSize;
    public final u1.d_2 request;

    public AdLoadRequest(String adUnitId, u1.e_2 adSize, u1.d_2 request) {
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        this.request = request;
    }
}
