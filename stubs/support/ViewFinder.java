// Stand-in for AndroidX ViewBindings' view lookup by id.
package support;

import android.view.View;

public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with this id in the given view's tree, or null. */
    public static View find(View view, int id) {
        return view.findViewById(id);
    }
}
