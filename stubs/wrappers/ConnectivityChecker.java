// Stand-in for the SDK's instant-app check: instant apps are exempt from the manifest checks.
package wrappers;

import android.content.Context;
import android.os.Build;

public class ConnectivityChecker {
    private final Context context;

    private ConnectivityChecker(Context context) {
        this.context = context;
    }

    public static ConnectivityChecker from(Context context) {
        return new ConnectivityChecker(context);
    }

    public boolean isExempt() {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
