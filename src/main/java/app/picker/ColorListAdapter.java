/*
 * Backs the palette list view. The items list holds ColorItem entries and is replaced wholesale by
 * ColorStateHandler. Each row shows an entry's name and hex code on a background of that color.
 */
package app.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellara.color_picker.OutlineTextView;
import com.wellara.color_picker.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import support.ViewFinder;

public final class ColorListAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Replaced by the palette observer before notifyDataSetChanged is called; holds ColorItem
     * objects.
     */
    public List items;

    public ColorListAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the entry's RGB Triple rather than the ColorItem itself.
        return ((ColorItem) this.items.get(position)).color;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call; the recycled view argument is not used.
        View root = LayoutInflater.from(this.context).inflate(R.layout.color_list_item, (ViewGroup) null, false);
        OutlineTextView textView = (OutlineTextView) ViewFinder.find(root, R.id.colorItemText);
        if (textView == null) {
            String resourceName = root.getResources().getResourceName(R.id.colorItemText);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) root;
        Triple color = ((ColorItem) this.items.get(position)).color;
        int red = ((Number) color.getFirst()).intValue();
        int green = ((Number) color.getSecond()).intValue();
        int blue = ((Number) color.getThird()).intValue();
        // The row text is the name, a line break and the hex code. For example, an entry named
        // Orange with (255, 128, 0) shows Orange, then FF8000.
        textView.setText(String.format("%s\n%02X%02X%02X", ((ColorItem) this.items.get(position)).name, red, green, blue));
        textView.setBackgroundColor(Color.rgb(red, green, blue));
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }
}
