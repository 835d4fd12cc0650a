// Stand-in for the measurement SDK's session helper: a DelegatingHolder over the core; its other hooks do not apply.
package measurement;

import com.google.android.gms.internal.ads.yd;

import app.support.DelegatingHolder;

public final class SessionHelper extends DelegatingHolder {
    public SessionHelper(MeasurementCore core) {
        super(core);
    }

    @Override
    public void onPrepare() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void handleAd(yd ad) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onRequestPermissions(String[] permissions) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getTemplateId() {
        throw new UnsupportedOperationException();
    }
}
