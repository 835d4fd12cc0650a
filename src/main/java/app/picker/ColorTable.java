package app.picker;

import java.util.List;

import kotlin.Triple;

/**
 * The colour-name table: lowSaturation holds entries of low saturation, highSaturation the others (MainActivity
 * fills both).
 */
public final class ColorTable {
    public List<ColorEntry> lowSaturation;
    public List<ColorEntry> highSaturation;

    /** RGB (0-255) to HSV: hue in degrees, saturation and value in percent. */
    public static Triple<Float, Float, Float> toHsv(int r, int g, int b) {
        int max = Math.max(r, Math.max(g, b));
        float delta = max - Math.min(r, Math.min(g, b));
        float hue = 0f;
        if (delta > 0) {
            if (max == r) {
                hue = 60f * ((g - b) / delta);
            } else if (max == g) {
                hue = 60f * ((b - r) / delta + 2);
            } else {
                hue = 60f * ((r - g) / delta + 4);
            }
            if (hue < 0) {
                hue += 360f;
            }
        }
        return new Triple<>(hue, max == 0 ? 0f : delta / max * 100f, max / 255f * 100f);
    }

    /**
     * The name of the entry whose sortKey is nearest to the HSV colour's key, searching lowSaturation when
     * saturation is 20 or less, else highSaturation. The key is packed as MainActivity packs each entry's sortKey.
     */
    public String nameOf(Object hsv) {
        Triple<?, ?, ?> color = (Triple<?, ?, ?>) hsv;
        float scale = 10f;
        float saturation = (Float) color.getSecond();
        long key = (long) (saturation * scale) * 10000 + (long) ((Float) color.getFirst() * scale) * 100000000
                + (long) ((Float) color.getThird() * scale);
        String name = null;
        long best = Long.MAX_VALUE;
        for (ColorEntry entry : saturation <= 20 ? lowSaturation : highSaturation) {
            long distance = Math.abs(entry.sortKey - key);
            if (distance < best) {
                best = distance;
                name = entry.name;
            }
        }
        return name;
    }
}
