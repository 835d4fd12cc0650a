// Stand-in for the camera library's image proxy: one YUV_420_888 frame, given back with close().
package camera;

public class ImageProxy implements AutoCloseable {
    public final Image image;
    public final int width;
    public final int height;
    private final Runnable release;

    public ImageProxy(ImagePlane[] planes, int width, int height, Runnable release) {
        this.image = new Image(planes);
        this.width = width;
        this.height = height;
        this.release = release;
    }

    @Override
    public void close() {
        release.run();
    }

    // The wrapped image
    public static final class Image {
        private final ImagePlane[] planes;

        Image(ImagePlane[] planes) {
            this.planes = planes;
        }

        public ImagePlane[] getPlanes() {
            return planes;
        }
    }
}
