// Stand-in for the text field's clear-text end-icon helper.
package app.colorpicker;

import android.widget.EditText;

public class InputHolder {
    public EditText editText;
    // Whether the clear icon shows: only while the field holds text.
    public boolean iconVisible;

    public void refreshState() {
        iconVisible = editText != null && editText.getText().length() > 0;
    }
}
