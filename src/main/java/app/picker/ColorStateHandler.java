/*
 * Implements three observers in one function class, chosen by kind. Kind 0 takes a sampled RGB
 * Triple, writes it to the value text in the format set by displayMode, shows its color name and
 * swatch, and merges it into the view model's colorList palette. Kind 1 takes the palette list and
 * hands it to the activity's adapter. Any other kind takes an Integer and subscribes a kind-1
 * handler to colorList, so palette changes made by kind 0 reach the list view.
 */
package app.picker;

import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.colorpicker.databinding.MainBinding;
import app.colorpicker.viewmodel.ColorViewModel;

import com.wellara.color_picker.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColorStateHandler extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1, or anything else.
     */
    public final int kind;
    public final MainActivity activity;

    public ColorStateHandler(MainActivity mainActivity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Triple color = (Triple) obj;
                int red = ((Number) color.getFirst()).intValue();
                int green = ((Number) color.getSecond()).intValue();
                int blue = ((Number) color.getThird()).intValue();
                // Stays empty when displayMode is not 1, 2 or 3, which clears the value text.
                String str = "";
                int displayMode = this.activity.displayMode;
                ColorTable colorTable = this.activity.colorTable;
                if (displayMode != 1) {
                    if (displayMode != 2) {
                        // HSV mode shows each component with one decimal place, followed by the º
                        // sign.
                        if (displayMode == 3) {
                            colorTable.getClass();
                            Triple hsv = ColorTable.toHsv(red, green, blue);
                            str = "H:" + String.format("%.1f", Arrays.copyOf(new Object[]{hsv.getFirst()}, 1)) + "º S:" + String.format("%.1f", Arrays.copyOf(new Object[]{hsv.getSecond()}, 1)) + "º V:" + String.format("%.1f", Arrays.copyOf(new Object[]{hsv.getThird()}, 1)) + '\u00ba';
                        }
                    } else {
                        // Decimal mode zero-pads each channel to three digits; for example, (255,
                        // 128, 0) gives R:255 G:128 B:000.
                        str = "R:" + String.format("%03d", Arrays.copyOf(new Object[]{Integer.valueOf(red)}, 1)) + String.format(" G:%03d", Arrays.copyOf(new Object[]{Integer.valueOf(green)}, 1)) + String.format(" B:%03d", Arrays.copyOf(new Object[]{Integer.valueOf(blue)}, 1));
                    }
                } else {
                    // Hex mode gives two upper-case digits per channel; for example, (255, 128, 0)
                    // gives #FF8000.
                    str = "#" + String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(red)}, 1)) + String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(green)}, 1)) + String.format("%02X", Arrays.copyOf(new Object[]{Integer.valueOf(blue)}, 1));
                }
                MainBinding binding = this.activity.binding;
                if (binding != null) {
                    ((TextView) binding.colorValueText).setText(String.valueOf(str));
                    colorTable.getClass();
                    // The name comes from the HSV form of the color, and the same name is the key
                    // used to match palette entries below.
                    String colorName = colorTable.nameOf(ColorTable.toHsv(red, green, blue));
                    MainBinding binding2 = this.activity.binding;
                    if (binding2 != null) {
                        ((TextView) binding2.colorNameText).setText(colorName);
                        int rgb = Color.rgb(red, green, blue);
                        MainBinding binding3 = this.activity.binding;
                        if (binding3 != null) {
                            ((ImageView) binding3.colorImageView).setBackgroundColor(rgb);
                            ColorViewModel viewModel = this.activity.getViewModel();
                            Intrinsics.checkNotNullParameter(colorName, "colorName");
                            LiveData colorList = viewModel.colorList;
                            ArrayList currentList = (ArrayList) colorList.getValue();
                            ArrayList matches;
                            // Collects every palette entry whose name equals the new name. A null
                            // list leaves matches null and skips the palette update.
                            if (currentList != null) {
                                matches = new ArrayList();
                                for (Object next : currentList) {
                                    if (Intrinsics.areEqual(((ColorItem) next).name, colorName)) {
                                        matches.add(next);
                                    }
                                }
                            } else {
                                matches = null;
                            }
                            if (matches != null) {
                                if (matches.isEmpty()) {
                                    // New color name: append it, dropping the oldest entry once the palette is full
                                    StringBuilder sb = new StringBuilder("size= ");
                                    ArrayList arrayList3 = (ArrayList) colorList.getValue();
                                    int maxPaletteCount = viewModel.maxPaletteCount;
                                    Log.d("UMA", sb.append(arrayList3 != null ? Integer.valueOf(arrayList3.size()) : null).append(" , MAX_PALETTE_CNT= ").append(maxPaletteCount).toString());
                                    ArrayList arrayList4 = (ArrayList) colorList.getValue();
                                    Integer count = arrayList4 != null ? Integer.valueOf(arrayList4.size()) : null;
                                    Intrinsics.checkNotNull(count);
                                    // Below the limit the entry is appended. At the limit the
                                    // oldest entry, at index 0, is removed first, so with
                                    // maxPaletteCount 5 and five entries the list stays at five
                                    // with the new entry last.
                                    if (count.intValue() < maxPaletteCount) {
                                        ArrayList arrayList5 = (ArrayList) colorList.getValue();
                                        if (arrayList5 != null) {
                                            // The list is edited in place, then reposted below.
                                            arrayList5.add(new ColorItem(colorName, color));
                                        }
                                    } else {
                                        Object value = colorList.getValue();
                                        Intrinsics.checkNotNull(value);
                                        List palette = (List) value;
                                        // The list can only be empty here if maxPaletteCount is 0
                                        // or less.
                                        if (palette.isEmpty()) {
                                            throw new NoSuchElementException("List is empty.");
                                        }
                                        palette.remove(0);
                                        ArrayList arrayList6 = (ArrayList) colorList.getValue();
                                        if (arrayList6 != null) {
                                            arrayList6.add(new ColorItem(colorName, color));
                                        }
                                    }
                                    // Reposting the list lets the kind-1 observers refresh the adapter.
                                    viewModel.colorList.setValue(viewModel.colorList.getValue());
                                } else {
                                    // A name already in the palette keeps its position: only the
                                    // first match's color is overwritten, and the list itself is
                                    // not reposted.
                                    ColorItem colorItem = (ColorItem) CollectionsKt.first(matches);
                                    colorItem.getClass();
                                    colorItem.color = color;
                                    // Incrementing updateCount notifies its observers of the
                                    // in-place change; a null count is left as it is.
                                    MutableLiveData updateCount = viewModel.updateCount;
                                    Integer num2 = (Integer) updateCount.getValue();
                                    if (num2 != null) {
                                        updateCount.setValue(Integer.valueOf(num2.intValue() + 1));
                                    }
                                }
                            }
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 1:
                // The adapter takes this list object itself, so in-place edits made by kind 0
                // appear once notifyDataSetChanged runs.
                List list = (ArrayList) obj;
                ColorListAdapter colorAdapter = this.activity.colorAdapter;
                Intrinsics.checkNotNull(list);
                colorAdapter.getClass();
                colorAdapter.items = list;
                Log.d("UMA", "size = " + list.size());
                this.activity.colorAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            default:
                // The Integer value is not used. Each call adds one more kind-1 observer, tied to
                // the activity's lifecycle.
                Integer num3 = (Integer) obj;
                String[] strArr = MainActivity.requiredPermissions;
                MainActivity mainActivity = this.activity;
                mainActivity.getViewModel().colorList.observe(mainActivity, new ObserverAdapter(new ColorStateHandler(this.activity, 1)));
                return Unit.INSTANCE;
        }
    }
}
