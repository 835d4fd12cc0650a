// Stand-in for the text field's password-toggle end-icon helper.
package app.colorpicker;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

public class PasswordHolder {
    public EditText editText;
    // Whether the icon shows the password as visible: the field is not masked.
    public boolean checked;

    public void refreshState() {
        checked = editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
