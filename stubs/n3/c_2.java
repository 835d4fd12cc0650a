// Stand-in for the camera library's image plane: its buffer, row stride and pixel stride.
package n3;

import java.nio.ByteBuffer;

public final class c_2 {
    private final ByteBuffer buffer;
    private final int rowStride;
    private final int pixelStride;

    public c_2(ByteBuffer buffer, int rowStride, int pixelStride) {
        this.buffer = buffer;
        this.rowStride = rowStride;
        this.pixelStride = pixelStride;
    }

    public ByteBuffer q0() {
        return buffer;
    }

    public int r0() {
        return rowStride;
    }

    public int s0() {
        return pixelStride;
    }
}
