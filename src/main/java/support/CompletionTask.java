package support;

import android.util.Log;

import app.picker.CameraConsentHandler;

import camera.CameraProviderHolder;
import camera.ImageAnalysis;
import camera.Preview;

import com.google.common.util.concurrent.ListenableFuture;
import com.wellara.color_picker.MainActivity;

/**
 * Kind 21: once the camera provider is ready, binds a preview into the preview view and an image
 * analysis that samples colours to the activity's lifecycle.
 */
public final class CompletionTask implements Runnable {
    private final ListenableFuture<?> future;
    private final MainActivity activity;

    public CompletionTask(ListenableFuture<?> future, int kind, MainActivity activity) {
        this.future = future;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            CameraProviderHolder cameraProvider = (CameraProviderHolder) future.get();
            Preview preview = new Preview();
            preview.setSurfaceProvider(activity.binding.preview.getSurfaceProvider());
            ImageAnalysis imageAnalysis = new ImageAnalysis();
            imageAnalysis.setAnalyzer(activity.getExecutorService(), new CameraConsentHandler(activity));
            // Use cases bound before are dropped first.
            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(activity, preview, imageAnalysis);
        } catch (Exception e) {
            Log.e("UMA", "Use case binding failed", e);
        }
    }
}
