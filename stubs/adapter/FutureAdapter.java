// Stand-in for the camera library's future adapter: a resolver's future, made by androidx.concurrent.
package adapter;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import concurrent.CompleterFuture;
import support.ProviderInitializer;

public final class FutureAdapter {
    public static CompleterFuture getFuture(ProviderInitializer initializer) {
        return new CompleterFuture(CallbackToFutureAdapter.getFuture(initializer));
    }
}
