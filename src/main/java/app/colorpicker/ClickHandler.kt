/*
 * Runs one of five click actions chosen by kind on the object held in target, which is cast to
 * whatever type that action needs. If target does not match kind, the cast throws
 * ClassCastException when the view is clicked. Kinds 0 and 2 work on a holder's edit text and then
 * call refreshState. Kinds 1 and 3 each make one toggle call. Any other kind builds a text report
 * of the view model's saved colors and its selected color, then puts it on the clipboard.
 */
package app.colorpicker

import android.content.ClipData
import android.content.ClipboardManager
import android.text.method.PasswordTransformationMethod
import android.widget.Toast
import com.google.android.material.datepicker.MaterialCalendar
import com.wellara.color_picker.MainActivity
import app.picker.ColorItem
import app.picker.ColorTable

/**
 * Click listener shared by several views; [kind] selects the action run on [target].
 */
class ClickHandler(val target: Any, val kind: Int) : android.view.View.OnClickListener {

    override fun onClick(v: android.view.View) {
        // Only 0 to 3 are matched one by one, so any other value, negative ones too, runs the
        // clipboard branch.
        when (kind) {
            0 -> {
                // Clears the text field and refreshes the holder.
                val holder = target as InputHolder
                val editText = holder.editText
                // With no edit text the click does nothing, and refreshState is skipped as well.
                if (editText != null) {
                    editText.getText()?.clear()
                    holder.refreshState()
                }
            }
            1 -> {
                (target as Toggler).toggle()
            }
            2 -> {
                // Toggles password visibility while keeping the cursor position.
                val holder = target as PasswordHolder
                if (holder.editText != null) {
                    // The cursor end is read before the transformation is swapped, so it can be
                    // put back afterwards.
                    val start = holder.editText!!.getSelectionEnd()
                    // A masked field gets null, which shows plain text, and any other field gets
                    // the shared password mask.
                    val transform = if (holder.editText?.getTransformationMethod() is PasswordTransformationMethod) null else PasswordTransformationMethod.getInstance()
                    holder.editText!!.setTransformationMethod(transform)
                    // A selection end of -1 means there is no cursor, so no selection is restored.
                    if (start >= 0) holder.editText!!.setSelection(start)
                    holder.refreshState()
                }
            }
            3 -> {
                (target as MaterialCalendar).toggleVisibleSelector()
            }
            else -> {
                // Copies the saved colors and the current color as text to the clipboard.
                val activity = target as MainActivity
                MainActivity.requiredPermissions
                val builder = StringBuilder()
                val color = activity.viewModel.colorList.getValue()
                // A null saved-color list throws here, and an empty one adds no entries.
                for (item in color!! as List<*>) {
                    val entry = item as ColorItem
                    val rgb = entry.color
                    val red = (rgb.first as Number).toInt()
                    val green = (rgb.second as Number).toInt()
                    val blue = (rgb.third as Number).toInt()
                    builder.append(entry.name + "\n")
                    // Each channel is zero-padded to three digits, so 7 becomes "007".
                    builder.append(" RGB ) " + String.format("%03d", red) + String.format(", %03d", green) + String.format(", %03d", blue) + '\n')
                    // Each channel is written as two uppercase hex digits, so red 255, green 10,
                    // blue 0 gives "#FF0A00".
                    builder.append(" HTML) " + "#" + String.format("%02X", red) + String.format("%02X", green) + String.format("%02X", blue) + '\n')
                    val hsv = ColorTable.toHsv(red, green, blue)
                    // Saved entries end with a blank line so they stay apart from each other.
                    val text = " HSV ) " + String.format("%.1f", hsv.first) + "º " + String.format("%.1f", hsv.second) + "º " + String.format("%.1f", hsv.third) + "º\n\n"
                    builder.append(text)
                }
                // One more line break separates the saved list from the current color.
                builder.append("\n")
                val rgb = activity.viewModel.selectedColor.getValue()!! as Triple<*, *, *>
                val red = (rgb.first as Number).toInt()
                val green = (rgb.second as Number).toInt()
                val blue = (rgb.third as Number).toInt()
                // The current color has no stored name, so its name is looked up from its HSV
                // value.
                builder.append(activity.colorTable.nameOf(ColorTable.toHsv(red, green, blue)) + "\n")
                builder.append(" RGB ) " + String.format("%03d", red) + String.format(", %03d", green) + String.format(", %03d", blue) + '\n')
                builder.append(" HTML) " + "#" + String.format("%02X", red) + String.format("%02X", green) + String.format("%02X", blue) + '\n')
                val hsv = ColorTable.toHsv(red, green, blue)
                val text = " HSV ) " + String.format("%.1f", hsv.first) + "º " + String.format("%.1f", hsv.second) + "º " + String.format("%.1f", hsv.third) + "º\n"
                builder.append(text)
                val context = activity
                (context.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(ClipData.newPlainText("color", builder.toString()))
                Toast.makeText(context, "Copied to clipboard.", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
