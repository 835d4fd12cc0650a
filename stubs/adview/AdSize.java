// Stand-in for the ads SDK's ad size (width and height in dp; adaptive marks an adaptive size).
package adview;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
