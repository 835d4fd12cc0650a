/*
 * Serves three callbacks for MainActivity. For each camera frame, analyze copies the Y, U and V
 * planes, samples the pixel at the image centre, converts it to RGB and posts a ColorUpdateTask to
 * the UI thread, which publishes the color. When consent information has been updated, it asks the
 * activity to load the consent form. When that form has loaded, it stores the form on the activity
 * and, only if the stored consent status is 2, shows it in a full-screen dialog on the main
 * thread. Failures are handed to ConsentHelper.continueAfterConsent.
 */
package app.picker;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import camera.ImageAnalyzer;
import camera.ImagePlane;
import camera.ImageProxy;

import com.wellara.color_picker.MainActivity;

import consent.ConsentInfo;
import consent.FormFailure;
import consent.FormLifecycleCallbacks;
import consent.FormView;
import consent.FormViewBridge;
import consent.FormViewTask;
import consent.LoadableForm;

import java.nio.ByteBuffer;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles image frames for color sampling, the consent-info-update success callback and the consent-form load
 * callback for MainActivity.
 */
public final class CameraConsentHandler implements ImageAnalyzer, LoadableForm.LoadSuccessListener, ConsentInfo.UpdateListener {
    public final MainActivity activity;

    public CameraConsentHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void analyze(ImageProxy image) {
        String[] strArr = MainActivity.requiredPermissions;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ImagePlane[] planes = image.image.getPlanes();
        Intrinsics.checkNotNullExpressionValue(planes, "getPlanes(...)");
        ByteBuffer yBuffer = planes[0].getBuffer();
        Intrinsics.checkNotNullExpressionValue(yBuffer, "getBuffer(...)");
        // Rewinding before copying reads each plane from its start, whatever its current position;
        // the byte copies stay usable after the frame is closed below.
        yBuffer.rewind();
        byte[] yBytes = new byte[yBuffer.remaining()];
        yBuffer.get(yBytes);
        int yRowStride = planes[0].getRowStride();
        int yPixelStride = planes[0].getPixelStride();
        ByteBuffer uBuffer = planes[1].getBuffer();
        Intrinsics.checkNotNullExpressionValue(uBuffer, "getBuffer(...)");
        uBuffer.rewind();
        byte[] uBytes = new byte[uBuffer.remaining()];
        uBuffer.get(uBytes);
        int uRowStride = planes[1].getRowStride();
        int uPixelStride = planes[1].getPixelStride();
        ByteBuffer vBuffer = planes[2].getBuffer();
        Intrinsics.checkNotNullExpressionValue(vBuffer, "getBuffer(...)");
        vBuffer.rewind();
        byte[] vBytes = new byte[vBuffer.remaining()];
        vBuffer.get(vBytes);
        int vRowStride = planes[2].getRowStride();
        int vPixelStride = planes[2].getPixelStride();
        int width = image.width;
        int height = image.height;
        // The offset (rowStride*height + pixelStride*width)/2 is the centre row times rowStride
        // plus the centre column times pixelStride. For a 640x480 frame with row stride 640 and
        // pixel stride 1 this is 153920, which is row 240, column 320.
        int luma = yBytes[(yRowStride * height + yPixelStride * width) / 2] & 255;
        // The chroma planes are half size in each direction, so their centre is the same sum
        // divided by 4; a U plane with row stride 320 and pixel stride 1 gives 38560, which is row
        // 120, column 160. Subtracting 128 turns the unsigned byte into a signed offset from -128
        // to 127.
        int chromaU = (uBytes[(uRowStride * height + uPixelStride * width) / 4] & 255) - 128;
        int chromaV = (vBytes[(height * vRowStride + width * vPixelStride) / 4] & 255) - 128;
        double lumaValue = (double) luma;
        double vValue = (double) chromaV;
        double uValue = (double) chromaU;
        // The frame is closed only after every byte that is needed has been copied out.
        image.close();
        // YUV to RGB conversion of the sampled pixel
        mainActivity.runOnUiThread(new ColorUpdateTask((int) ((1.370705d * vValue) + lumaValue), (int) ((lumaValue - (vValue * 0.698001d)) - (0.337633d * uValue)), (int) ((uValue * 1.732446d) + lumaValue), mainActivity));
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        activity.loadConsentForm();
    }

    @Override
    public void onConsentFormLoadSuccess(LoadableForm loadedForm) {
        String[] strArr = MainActivity.requiredPermissions;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        LoadableForm currentForm = loadedForm;
        // A null form throws immediately, so the activity's consentForm is never set to null here.
        if (currentForm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentForm");
            throw null;
        }
        mainActivity.consentForm = currentForm;
        ConsentInfo consentInformation = mainActivity.consentInformation;
        if (consentInformation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        boolean initialized;
        // The initialized flag is read under the lock on consentInformation.lock. Before
        // initialization the status counts as 0.
        synchronized (consentInformation.lock) {
            initialized = consentInformation.infoRequested;
        }
        // The form is shown only when the stored consent_status equals 2. If info has not been
        // requested yet, the status counts as 0 and nothing is shown.
        if ((initialized ? consentInformation.store.preferences.getInt("consent_status", 0) : 0) == 2) {
            LoadableForm consentForm = mainActivity.consentForm;
            if (consentForm != null) {
                ConsentHelper consentHelper = new ConsentHelper(mainActivity);
                // Showing must happen on the main thread; on any other thread this method throws
                // an IllegalStateException.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    // The shown flag lets the form be displayed at most once. A second attempt
                    // builds a failure saying whether the form is still loading or was already
                    // shown, then continues through the helper instead of showing the form.
                    if (!consentForm.shown.compareAndSet(false, true)) {
                        new FormFailure(consentForm.loading ? "Privacy options form is being loading. Please try again later." : "ConsentForm#show can only be invoked once.", 3).build();
                        consentHelper.continueAfterConsent();
                        return;
                    }
                    FormView formView = consentForm.view;
                    FormViewBridge formBridge = formView.bridge;
                    Objects.requireNonNull(formBridge);
                    // Posts a bridge task to the form's page, then registers lifecycle callbacks
                    // and the host activity, all before the dialog is created.
                    formView.page.post(new FormViewTask(formBridge, 0));
                    FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(mainActivity);
                    consentForm.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    consentForm.lifecycleCallbacks.set(lifecycleCallbacks);
                    consentForm.host.activity = mainActivity;
                    // A non-cancelable, translucent, full-screen dialog hosts the form view, so a
                    // back press does not dismiss it.
                    Dialog dialog = new Dialog(mainActivity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(consentForm.view);
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    if (window == null) {
                        new FormFailure("Activity with null windows is passed in.", 3).build();
                        consentHelper.continueAfterConsent();
                        return;
                    }
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                    // The helper is registered as the dismissed listener before the dialog is
                    // shown; the dialog is stored on the form afterwards.
                    consentForm.dismissedListener.set(consentHelper);
                    dialog.show();
                    consentForm.dialog = dialog;
                    // Tells the form's page that the message has been presented, once the dialog
                    // is on screen.
                    consentForm.view.sendMessage("UMP_messagePresented", "");
                    return;
                }
                throw new IllegalStateException("Method must be call on main thread.");
            }
            Intrinsics.throwUninitializedPropertyAccessException("consentForm");
            throw null;
        }
    }
}
