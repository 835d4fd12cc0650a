// Stand-in for two library pieces under one name: the String-collecting hook that DelegatingHolder implements,
// and ActivityCompat's static permission request.
package permission;

import android.app.Activity;

public interface PermissionRequester {
    void flushPermissions();

    void addItem(Object item);

    /** Asks the platform for the permissions; the answer arrives in onRequestPermissionsResult. */
    static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
