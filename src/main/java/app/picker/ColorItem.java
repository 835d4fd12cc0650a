/*
 * Palette entry that pairs a name with an RGB Triple; the color is replaced in place when that
 * name recurs.
 */
package app.picker;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class ColorItem {
    public final String name;
    public Triple color;

    public ColorItem(String name, Triple color) {
        Intrinsics.checkNotNullParameter(color, "color");
        this.name = name;
        this.color = color;
    }
}
