// Stand-in for the ads SDK's banner view: loads through the ad-loading task into the stand-in ad server.
package adview;

import adloader.AdServer;
import adloader.AdServiceHolder;

import ads.AdLoadRequest;

import android.content.Context;
import android.widget.FrameLayout;

import app.dispatch.TaskRunner;

public final class BannerView extends FrameLayout {
    String adUnitId;
    AdSize adSize;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        AdServiceHolder holder = new AdServiceHolder(new AdServer(this), getContext());
        // Any kind outside 0 to 13 is TaskRunner's ad-loading task.
        new TaskRunner(holder, 99, new AdLoadRequest(adUnitId, adSize, request)).run();
    }
}
