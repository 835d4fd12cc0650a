// Stand-in for the ad server: fills the banner with a plain "Ad" box at the requested size (dp).
package adloader;

import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdServer {
    private final FrameLayout banner;

    public AdServer(FrameLayout banner) {
        this.banner = banner;
    }

    public void loadAd(Bundle request) throws RemoteException {
        float density = banner.getResources().getDisplayMetrics().density;
        TextView box = new TextView(banner.getContext());
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.LTGRAY);
        banner.removeAllViews();
        banner.addView(box, new FrameLayout.LayoutParams(
                Math.round(request.getInt("width") * density), Math.round(request.getInt("height") * density)));
    }
}
