package app.colorpicker.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.picker.ColorItem;

import java.util.ArrayList;

import kotlin.Triple;

/** The picked colour (RGB), the palette of named colours and a counter bumped when a palette colour changes. */
public final class ColorViewModel {
    public final MutableLiveData<Triple<Integer, Integer, Integer>> selectedColor = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<ColorItem>> colorList = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<Integer> updateCount = new MutableLiveData<>(0);
    public final int maxPaletteCount = 10;
}
