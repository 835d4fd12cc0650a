// Stand-in for the camera library's image proxy: one YUV_420_888 frame, given back with close().
package A;

import n3.c_2;

public class i0 implements AutoCloseable {
    public final Image Y;
    public final int f0; // width
    public final int e0; // height
    private final Runnable release;

    public i0(c_2[] planes, int width, int height, Runnable release) {
        this.Y = new Image(planes);
        this.f0 = width;
        this.e0 = height;
        this.release = release;
    }

    @Override
    public void close() {
        release.run();
    }

    // The wrapped image
    public static final class Image {
        private final c_2[] planes;

        Image(c_2[] planes) {
            this.planes = planes;
        }

        public c_2[] c() {
            return planes;
        }
    }
}
