// Stand-in for the camera device: while the bound owner is at least STARTED, about 10 frames a second made
// from the picture whose path is in system property camera.image (read anew each frame), else mid-grey.
package camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

public final class CameraDevice implements Runnable {
    /**
     * Frames are always 640 by 480, whatever resolution the use cases ask for.
     */
    static final int WIDTH = 640;
    static final int HEIGHT = 480;
    private final Handler handler;
    // Keep only the latest: no new frame goes to the analyzer until it closes the last one.
    private final AtomicBoolean analyzing = new AtomicBoolean();
    private LifecycleOwner owner;
    private Preview preview;
    private ImageAnalysis imageAnalysis;

    public CameraDevice(Looper looper) {
        handler = new Handler(looper);
    }

    void open(LifecycleOwner owner, Preview preview, ImageAnalysis imageAnalysis) {
        this.owner = owner;
        this.preview = preview;
        this.imageAnalysis = imageAnalysis;
        handler.removeCallbacks(this);
        handler.postDelayed(this, 100);
    }

    void close() {
        owner = null;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        Lifecycle.State state = owner.getLifecycle().getCurrentState();
        if (state == Lifecycle.State.DESTROYED) {
            close();
            return;
        }
        // Frames keep being polled while the owner is only created, whereas a camera bound to a
        // lifecycle closes once it stops.
        handler.postDelayed(this, 100);
        if (!state.isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        int[] argb = capture();
        preview.surfaceProvider.accept(Bitmap.createBitmap(argb, WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));
        if (analyzing.compareAndSet(false, true)) {
            ImageProxy image = toYuv(argb);
            ImageAnalysis analysis = imageAnalysis;
            analysis.executor.execute(() -> analysis.analyzer.analyze(image));
        }
    }

    private static int[] capture() {
        String path = System.getProperty("camera.image");
        BufferedImage picture = null;
        try {
            picture = path == null ? null : ImageIO.read(new File(path));
        } catch (IOException e) {
            Log.w("Camera", "cannot read " + path, e);
        }
        int[] argb = new int[WIDTH * HEIGHT];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = picture == null ? 0xFF808080
                    : picture.getRGB(i % WIDTH * picture.getWidth() / WIDTH, i / WIDTH * picture.getHeight() / HEIGHT) | 0xFF000000;
        }
        return argb;
    }

    // Full-range BT.601, planar: Y at full size, U and V at half width and height.
    private ImageProxy toYuv(int[] argb) {
        int cw = WIDTH / 2;
        byte[] y = new byte[WIDTH * HEIGHT];
        byte[] u = new byte[cw * HEIGHT / 2];
        byte[] v = new byte[u.length];
        for (int i = 0; i < argb.length; i++) {
            int r = argb[i] >> 16 & 255, g = argb[i] >> 8 & 255, b = argb[i] & 255;
            y[i] = (byte) (0.299 * r + 0.587 * g + 0.114 * b + 0.5);
            if (i % 2 == 0 && i / WIDTH % 2 == 0) {
                int c = i / WIDTH / 2 * cw + i % WIDTH / 2;
                // Truncation keeps these within 0..255.
                u[c] = (byte) (128 - 0.168736 * r - 0.331264 * g + 0.5 * b);
                v[c] = (byte) (128 + 0.5 * r - 0.418688 * g - 0.081312 * b);
            }
        }
        // Each chroma plane is a separate array with a pixel stride of 1, while real YUV_420_888
        // chroma planes may have a pixel stride of 2.
        ImagePlane[] planes = {plane(y, WIDTH), plane(u, cw), plane(v, cw)};
        return new ImageProxy(planes, WIDTH, HEIGHT, () -> analyzing.set(false));
    }

    private static ImagePlane plane(byte[] bytes, int rowStride) {
        return new ImagePlane(ByteBuffer.wrap(bytes), rowStride, 1);
    }
}
