// Stand-in for the ads SDK's ad size (width and height in dp; d marks an adaptive size).
package u1;

public final class e_2 {
    public static final e_2 i = new e_2(0, 0);
    public static final e_2 k = new e_2(320, 50);

    public final int width;
    public final int height;
    public boolean d;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
