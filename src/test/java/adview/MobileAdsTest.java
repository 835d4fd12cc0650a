/*
 * Creates MainActivity under Robolectric on a 360x640dp screen and checks the ads side. It covers
 * the SDK version log, AdsInitializer's one-time initialisation and its listener queue, and how
 * AdLayoutListener sizes the adaptive banner from the container width, the screen width or a
 * fallback. The helpers search ShadowLog, and compare a banner's ad size with the layout size of
 * its "Ad" text child.
 */
package adview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.picker.AdLayoutListener;

import com.wellara.color_picker.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import sdk.AdsInitializer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MobileAdsTest {
    static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> msg.equals(item.msg));
    }

    static MainActivity created() {
        return Robolectric.buildActivity(MainActivity.class).create().get();
    }

    /**
     * width and height are the ad size in dp, while px and pxHeight are the child's layout size in
     * pixels. The two differ only when density is above 1, as in the xxhdpi case: 360dp times 3
     * gives 1080px.
     */
    static void assertBanner(BannerView banner, int width, int height, int px, int pxHeight) {
        assertEquals(width, banner.adSize.width);
        assertEquals(height, banner.adSize.height);
        assertTrue(banner.adSize.adaptive);
        TextView box = (TextView) banner.getChildAt(0);
        assertEquals("Ad", box.getText().toString());
        assertEquals(px, box.getLayoutParams().width);
        assertEquals(pxHeight, box.getLayoutParams().height);
    }

    @Test
    public void startLogsSdkVersion() {
        created();
        assertTrue(logged("UMA", "Google Mobile Ads SDK Version: 23.2.0"));
    }

    @Test
    public void initialisesOnceAndQueuesOnlyWhileInProgress() {
        // The singleton outlives each test.
        AdsInitializer init = AdsInitializer.getInstance();
        // All four fields are cleared, so the next creation finds a never-initialised SDK and runs
        // the full initialisation on the calling thread.
        init.initializing = false;
        init.initialized = false;
        init.settingsManager = null;
        init.listeners.clear();
        created();
        assertTrue(init.initialized);
        assertFalse(init.initializing);
        assertNotNull(init.settingsManager);
        assertTrue(init.listeners.isEmpty());
        assertTrue(logged("Ads", "Initializing on calling thread"));
        assertTrue(logged("UMA", "Mobile Ads initialization complete: {}"));

        ShadowLog.clear();
        init.initialized = false;
        // While initialisation is marked in progress, creation queues the activity's listener
        // instead of starting again. Once initialised, nothing is queued and no initialisation is
        // logged.
        init.initializing = true;
        created();
        assertEquals(1, init.listeners.size());
        init.listeners.clear();
        init.initializing = false;
        init.initialized = true;
        created();
        assertTrue(init.listeners.isEmpty());
        assertFalse(logged("Ads", "Initializing on calling thread"));
    }

    @Test
    public void firstLayoutLoadsAdaptiveBannerOnce() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs whatever setup left queued before the banner is read.
        shadowOf(Looper.getMainLooper()).idle();
        BannerView banner = activity.adView;
        assertEquals("ca-app-pub-0000000000000000/0000000000", banner.adUnitId);
        // At density 1 the 360dp screen gives a banner 360 wide and 56 high, and the child matches
        // that in pixels.
        assertBanner(banner, 360, 56, 360, 56);
        View box = banner.getChildAt(0);
        // A second global layout must leave the same child in place, so the banner loads only on
        // the first layout.
        activity.binding.adViewContainer.getViewTreeObserver().dispatchOnGlobalLayout();
        assertSame(box, banner.getChildAt(0));
    }

    @Test
    public void narrowContainerGetsTheMinimumHeight() {
        MainActivity activity = created();
        // A container 300px wide at density 1 yields a banner 300dp wide, and its height comes out
        // at 50.
        activity.binding.adViewContainer.layout(0, 0, 300, 10);
        new AdLayoutListener(activity).onGlobalLayout();
        assertBanner(activity.adView, 300, 50, 300, 50);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void unmeasuredContainerUsesScreenWidthInDp() {
        MainActivity activity = created();
        // The container has never been laid out, so the width falls back to the screen's 360dp. At
        // density 3 the child measures 1080 by 168 pixels.
        new AdLayoutListener(activity).onGlobalLayout();
        assertBanner(activity.adView, 360, 56, 1080, 168);
    }

    @Test
    public void missingScreenMetricsGivePredefinedSize() {
        MainActivity activity = created();
        Context base = activity.getBaseContext();
        // The base context is swapped for one whose application context returns no Resources, so
        // no screen metrics can be read and the banner falls back to 320x50.
        ReflectionHelpers.setField(ContextWrapper.class, activity, "mBase", new ContextWrapper(base) {
            @Override
            public Context getApplicationContext() {
                return new ContextWrapper(base) {
                    @Override
                    public Resources getResources() {
                        return null;
                    }
                };
            }
        });
        new AdLayoutListener(activity).onGlobalLayout();
        assertBanner(activity.adView, 320, 50, 320, 50);
    }
}
