/*
 * Wraps an Operation so that isSameVisibility can run against it. All four abstract hooks throw
 * UnsupportedOperationException, so callers must not reach those paths on this holder.
 */
package app.support;

import ads.Ad;

public final class OperationDelegatingHolder extends DelegatingHolder {

    public OperationDelegatingHolder(Operation operation) {
        super(operation);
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
