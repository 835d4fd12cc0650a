/*
 * Loads a banner ad once the main layout has been measured. On the first global-layout pass it
 * sets the ad unit, sizes an adaptive banner from the ad container's width and the screen height,
 * and requests an ad. It reads and writes MainActivity's isReady, adView and binding. Those fields
 * must be set before the first layout pass, because a missing adView or binding throws an
 * uninitialized-property exception.
 */
package app.picker;

import adview.AdRequest;
import adview.AdSize;
import adview.BannerView;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.colorpicker.databinding.MainBinding;

import com.wellara.color_picker.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public AdLayoutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onGlobalLayout() {
        String[] strArr = MainActivity.requiredPermissions;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Global-layout callbacks fire on every layout pass, and the listener is not removed here.
        // The isReady flag makes the sizing and the ad request run only on the first pass.
        if (!mainActivity.isReady) {
            mainActivity.isReady = true;
            BannerView adView = mainActivity.adView;
            if (adView != null) {
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                BannerView adView2 = mainActivity.adView;
                if (adView2 != null) {
                    Display defaultDisplay = mainActivity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    float density = displayMetrics.density;
                    MainBinding binding = mainActivity.binding;
                    if (binding != null) {
                        float width = (float) ((FrameLayout) binding.adViewContainer).getWidth();
                        // Before the container has been measured its width is 0, so the full
                        // display width in pixels is used instead.
                        if (width == 0.0f) {
                            width = (float) displayMetrics.widthPixels;
                        }
                        // Converts pixels to density-independent units by dividing by density and
                        // truncating; for example, 1080 px at density 2.75 gives 392 (from 392.7).
                        int adWidth = (int) (width / density);
                        // Falls back to the activity's own resources when the application context
                        // is null.
                        Resources resources = (mainActivity.getApplicationContext() != null ? mainActivity.getApplicationContext()
                                : mainActivity).getResources();
                        DisplayMetrics screenMetrics;
                        int screenHeight;
                        if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null
                                && resources.getConfiguration() != null) {
                            screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
                        } else {
                            // -1 marks an unknown screen height and selects the fixed standard
                            // banner below.
                            screenHeight = -1;
                        }
                        // Adaptive banner: height from the width, capped at 15% of the screen (at most 90) and at least 50
                        AdSize adSize;
                        if (screenHeight == -1) {
                            adSize = AdSize.BANNER;
                        } else {
                            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
                            // Height steps by width band: over 655 scales 728x90, 633 to 655 is
                            // 81, 527 to 632 scales 468x60, 433 to 526 is 68, and 432 or less
                            // scales 320x50. Example: width 392 and screen height 851 give
                            // maxHeight min(90, 128) = 90 and widthBasedHeight round(61.25) = 61,
                            // so the banner is 392 x 61.
                            int widthBasedHeight = adWidth > 655 ? Math.round(adWidth / 728.0f * 90.0f)
                                    : adWidth > 632 ? 81
                                    : adWidth > 526 ? Math.round(adWidth / 468.0f * 60.0f)
                                    : adWidth > 432 ? 68 : Math.round(adWidth / 320.0f * 50.0f);
                            adSize = new AdSize(adWidth, Math.max(Math.min(widthBasedHeight, maxHeight), 50));
                        }
                        // The adaptive flag is set on whichever size was chosen, including the
                        // standard banner constant.
                        adSize.adaptive = true;
                        adView2.setAdSize(adSize);
                        AdRequest.Builder requestBuilder = new AdRequest.Builder(23);
                        AdRequest adRequest = new AdRequest(requestBuilder);
                        BannerView adView3 = mainActivity.adView;
                        if (adView3 != null) {
                            adView3.loadAd(adRequest);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }
        }
    }
}
