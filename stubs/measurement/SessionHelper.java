// Stand-in for the measurement SDK's session helper: a DelegatingHolder over the core; its other hooks do not apply.
package measurement;

import ads.Ad;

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
    public void handleAd(Ad ad) {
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
