// Stand-in for the camera library's provider lambda (kind 7): gives the initialised core to the shared provider.
package support;

import android.content.Context;

import camera.CameraProviderHolder;

import java.util.function.Function;

public final class ProviderFunction implements Function<Object, Object> {
    public ProviderFunction(Context context, int kind) {
    }

    @Override
    public Object apply(Object core) {
        CameraProviderHolder provider = CameraProviderHolder.instance;
        provider.core = (ContextHolder) core;
        return provider;
    }
}
