// Stand-in for ContextCompat's checkSelfPermission.
package permission;

import android.content.Context;

public final class SelfPermission {
    private SelfPermission() {
    }

    /** 0 when granted, -1 when not. */
    public static int check(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
