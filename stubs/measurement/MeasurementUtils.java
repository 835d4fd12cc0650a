// Stand-in for the measurement SDK's utilities: checks, value rules and results handed back to callers.
package measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;


import java.util.Collection;

import events.ErrorReporter;
import receivers.MeasurementReceiver;

public class MeasurementUtils extends Component {
    private long clientVersion;

    public MeasurementUtils(MeasurementCore core) {
        super(core);
        core.componentCount++;
    }

    /** Reads the installed version of the measurement service's package (0 when absent). */
    public void initialize() {
        try {
            clientVersion = core.context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            clientVersion = 0;
        }
    }

    public boolean isClientVersionAtLeast(int version) {
        return clientVersion >= version;
    }

    public boolean isDebugApp(String packageName, String debugApp) {
        return !TextUtils.isEmpty(debugApp) && debugApp.equals(packageName);
    }

    /** 1 when the platform's attribution measurement API is there (API 33+), else 0. */
    public long getApiMode() {
        return Build.VERSION.SDK_INT >= 33 ? 1L : 0L;
    }

    public boolean hasPermission(String permission) {
        return core.context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void returnLong(BundleReceiver callback, Long value) {
        Bundle result = new Bundle();
        result.putLong("r", value);
        send(callback, result);
    }

    public void returnBoolean(BundleReceiver callback, boolean value) {
        Bundle result = new Bundle();
        result.putBoolean("r", value);
        send(callback, result);
    }

    private void send(BundleReceiver callback, Bundle result) {
        try {
            callback.onResult(result);
        } catch (RemoteException e) {
            logger().warning.e(e, "Error returning result to wrapper");
        }
    }

    public boolean isValidValue(String kind, String name, int maxLength, Object value) {
        if (value instanceof String && ((String) value).codePointCount(0, ((String) value).length()) > maxLength) {
            logger().warning.g("Value is too long; discarded. Value kind, name", kind, name);
            return false;
        }
        return true;
    }

    public void putValue(Bundle bundle, String name, Object value) {
        if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else {
            bundle.putString(name, (String) value);
        }
    }

    public static boolean isReceiverRegistered(Context context) {
        return isDeclared(context, MeasurementReceiver.class, false);
    }

    public static boolean isServiceRegistered(Context context) {
        return isDeclared(context, RemoteService.class, true);
    }

    private static boolean isDeclared(Context context, Class<?> type, boolean service) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName name = new ComponentName(context, type);
        try {
            ComponentInfo info = service ? packageManager.getServiceInfo(name, 0) : packageManager.getReceiverInfo(name, 0);
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A stored id that differs from the current one; the second app id counts only without a first. */
    public static boolean appIdChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        return changed(gmpAppId, storedGmpAppId) || TextUtils.isEmpty(gmpAppId) && changed(admobAppId, storedAdmobAppId);
    }

    private static boolean changed(String id, String storedId) {
        return !TextUtils.isEmpty(storedId) && !storedId.equals(id);
    }

    public static boolean isCollectionValue(Object value) {
        return value instanceof Bundle || value instanceof Collection || value.getClass().isArray();
    }

    public static boolean isReservedName(String name) {
        return name.startsWith("_") || name.startsWith("ga_");
    }

    public static void reportError(ErrorReporter reporter, String eventName, int code, String paramName, String value, int length) {
        Bundle error = new Bundle();
        error.putInt("error", code);
        error.putString("event", eventName);
        error.putString("param", paramName);
        error.putString("value", value);
        error.putInt("length", length);
        reporter.report(error);
    }
}
