package app.picker;

/** A named colour of the colour table: hue in degrees, saturation and brightness in percent. */
public final class ColorEntry {
    public final String name;
    public final String hex;
    public final float hue;
    public final float saturation;
    public final float brightness;
    public long sortKey;

    public ColorEntry(String name, String hex, float hue, float saturation, float brightness) {
        this.name = name;
        this.hex = hex;
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
    }
}
