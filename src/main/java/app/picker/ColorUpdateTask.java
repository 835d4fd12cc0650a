/*
 * Carries one sampled color to the UI thread, where analyze posts it, and publishes it as an RGB
 * Triple on the view model's selectedColor. The channels are stored as given, without range
 * checks.
 */
package app.picker;

import android.graphics.Color;

import app.colorpicker.viewmodel.ColorViewModel;

import com.wellara.color_picker.MainActivity;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class ColorUpdateTask implements Runnable {
    public final int red;
    public final int green;
    public final int blue;
    public final MainActivity activity;

    public ColorUpdateTask(int red, int green, int blue, MainActivity mainActivity) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        String[] strArr = MainActivity.requiredPermissions;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        int red = this.red;
        int green = this.green;
        int blue = this.blue;
        Color.rgb(red, green, blue);
        ColorViewModel viewModel = mainActivity.getViewModel();
        Triple color = new Triple(Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue));
        viewModel.getClass();
        // setValue is used rather than postValue, which relies on this task running on the main
        // thread.
        viewModel.selectedColor.setValue(color);
    }
}
