/*
 * Exercises ClickHandler, which picks its action from the kind it is built with. Kind 0 clears an
 * InputHolder's text and hides its icon, and kind 1 sets a Toggler. Kind 2 flips a
 * PasswordHolder's field between masked and plain text. Kind 3 moves a MaterialCalendar to its
 * year view. One plain View serves as the clicked view in every case.
 */
package app.colorpicker;

import static org.junit.Assert.*;

import android.text.Selection;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import com.google.android.material.datepicker.MaterialCalendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    private final View view = new View(RuntimeEnvironment.getApplication());

    @Test
    public void kind0ClearsAndRefreshes() {
        InputHolder holder = new InputHolder();
        holder.editText = new EditText(view.getContext());
        holder.editText.setText("#FF8000");
        holder.iconVisible = true;
        new ClickHandler(holder, 0).onClick(view);
        assertTrue(holder.editText.length() == 0 && !holder.iconVisible);
    }

    @Test
    public void kind1Toggles() {
        Toggler toggler = new Toggler();
        new ClickHandler(toggler, 1).onClick(view);
        assertTrue(toggler.checked);
    }

    @Test
    public void kind2FlipsMaskingKeepsCursor() {
        PasswordHolder holder = new PasswordHolder();
        EditText field = holder.editText = new EditText(view.getContext());
        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // With the cursor at 3 before unmasking, the handler must leave the selection end at 3
        // afterwards.
        field.setSelection(3);
        new ClickHandler(holder, 2).onClick(view);
        assertTrue(field.getTransformationMethod() == null && holder.checked);
        assertEquals(3, field.getSelectionEnd());
        // No selection: nothing restored, the field puts the cursor at the start.
        Selection.removeSelection(field.getText());
        // The second click goes the other way: masking returns and holder.checked drops back to
        // false.
        new ClickHandler(holder, 2).onClick(view);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod && !holder.checked);
        assertEquals(0, field.getSelectionEnd());
    }

    @Test
    public void kind3SwitchesCalendarView() {
        MaterialCalendar calendar = new MaterialCalendar();
        new ClickHandler(calendar, 3).onClick(view);
        // The click acts on the calendar the handler was built with, setting its visibleView to
        // YEAR.
        assertEquals(MaterialCalendar.YEAR, calendar.visibleView);
    }
}
