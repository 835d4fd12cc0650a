// Stand-in for the camera library's core initialiser: opens the camera device and completes with the core.
package support;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraDevice;
import camera.CameraProviderHolder;

public final class ProviderInitializer implements CallbackToFutureAdapter.Resolver<Object> {
    private final CameraProviderHolder holder;
    private final ContextHolder core;

    public ProviderInitializer(CameraProviderHolder holder, ContextHolder core) {
        this.holder = holder;
        this.core = core;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        synchronized (holder.lock) {
            core.camera = new CameraDevice(core.context.getMainLooper());
            completer.set(core);
        }
        return "camera initialize";
    }
}
