// Stand-in for the camera library's core instance: the app context and the camera device it opened.
package support;

import android.content.Context;

import camera.CameraDevice;

public final class ContextHolder {
    public final Context context;
    public CameraDevice camera;

    public ContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }
}
