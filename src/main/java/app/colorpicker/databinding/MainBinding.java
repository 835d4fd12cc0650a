/*
 * Holds direct references to the activity_main views that the code reads or writes, so callers
 * reach them as fields instead of looking them up by id. The constructor only stores what it is
 * given. Every field is final, so one binding keeps the same set of views for its whole lifetime.
 */
package app.colorpicker.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of activity_main that the code uses. */
public final class MainBinding {
    public final ConstraintLayout root;
    public final FrameLayout adViewContainer;
    public final ImageView colorImageView;
    public final TextView colorValueText;
    public final ListView colorListView;
    public final TextView colorNameText;
    public final RadioGroup modeGroup;
    /**
     * CompletionTask hands this view's surface provider to the camera preview use case.
     */
    public final PreviewView preview;

    public MainBinding(ConstraintLayout root, FrameLayout adViewContainer, ImageView colorImageView, TextView colorValueText,
            ListView colorListView, TextView colorNameText, RadioGroup modeGroup, PreviewView preview) {
        this.root = root;
        this.adViewContainer = adViewContainer;
        this.colorImageView = colorImageView;
        this.colorValueText = colorValueText;
        this.colorListView = colorListView;
        this.colorNameText = colorNameText;
        this.modeGroup = modeGroup;
        this.preview = preview;
    }
}
