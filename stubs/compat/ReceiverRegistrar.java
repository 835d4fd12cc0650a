// Stand-in for the support library's receiver registration below API 33 (flags from API 26).
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

public final class ReceiverRegistrar {
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission,
            Handler handler, int flags) {
        // Flags pass through whole here, and RECEIVER_NOT_EXPORTED is not emulated with a package
        // permission as the support library does.
        return Build.VERSION.SDK_INT >= 26 ? context.registerReceiver(receiver, filter, permission, handler, flags)
                : context.registerReceiver(receiver, filter, permission, handler);
    }
}
