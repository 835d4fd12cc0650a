// Stand-in for the fragment library's view-to-operation-state mapping (2 visible, 3 gone, 4 invisible).
package visibility;

import android.view.View;

public final class Visibility {
    private Visibility() {
    }

    public static int getVisibility(View view) {
        // A visible view with alpha 0 counts as invisible.
        if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        switch (view.getVisibility()) {
            case View.VISIBLE:
                return 2;
            case View.INVISIBLE:
                return 4;
            default:
                return 3;
        }
    }
}
