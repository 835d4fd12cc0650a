package app.picker;

/**
 * color stays mutable: when a name repeats, the existing entry's color is replaced in place.
 */
public final class ColorItem {
    public final String name;
    public t3.j color;

    public ColorItem(String name, t3.j color) {
        G3.j.e(color, "color");
        this.name = name;
        this.color = color;
    }
}
