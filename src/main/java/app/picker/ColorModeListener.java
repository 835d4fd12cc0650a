/*
 * Maps the checked radio button to MainActivity.displayMode, which ColorStateHandler reads when it
 * formats the next sampled color: 1 for hex, 2 for decimal RGB, 3 for HSV.
 */
package app.picker;

import android.widget.RadioGroup;

import com.wellara.color_picker.MainActivity;
import com.wellara.color_picker.R;

import kotlin.jvm.internal.Intrinsics;

public final class ColorModeListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public ColorModeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        String[] strArr = MainActivity.requiredPermissions;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Any other checked id leaves the current mode unchanged.
        if (checkedId == R.id.radioButton1) {
            mainActivity.displayMode = 1;
        } else if (checkedId == R.id.radioButton2) {
            mainActivity.displayMode = 2;
        } else if (checkedId == R.id.radioButton3) {
            mainActivity.displayMode = 3;
        }
    }
}
