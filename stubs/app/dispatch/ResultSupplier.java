// Stand-in for the ads SDK's supplier of an ad result (TaskRunner kind 1 logs what it gives).
package app.dispatch;

import ads.AdResult;

public interface ResultSupplier {
    AdResult get();
}
