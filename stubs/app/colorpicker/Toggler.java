// Stand-in for a checkable end-icon helper of a text field.
package app.colorpicker;

public class Toggler {
    public boolean checked;

    public void toggle() {
        checked = !checked;
    }
}
