// Stand-in for the camera library's preview use case: hands each frame picture to its surface provider.
package camera;

import android.graphics.Bitmap;

import java.util.function.Consumer;

public final class Preview {
    Consumer<Bitmap> surfaceProvider;

    public void setSurfaceProvider(Consumer<Bitmap> surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
