// Stand-in for the camera library's process camera provider: binds use cases to a lifecycle owner.
package camera;

import androidx.lifecycle.LifecycleOwner;

import concurrent.CompleterFuture;
import support.ContextHolder;

public final class CameraProviderHolder {
    public static final CameraProviderHolder instance = new CameraProviderHolder();
    public final Object lock = new Object();
    public CompleterFuture future;
    public ContextHolder core;

    public void bindToLifecycle(LifecycleOwner owner, Preview preview, ImageAnalysis imageAnalysis) {
        core.camera.open(owner, preview, imageAnalysis);
    }

    public void unbindAll() {
        core.camera.close();
    }
}
