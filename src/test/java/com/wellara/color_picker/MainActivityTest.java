/*
 * Starts MainActivity under Robolectric and checks its startup, camera permission handling and the
 * two-press back exit. It also checks the display modes, color naming and readout, the saved-color
 * list and the copy to the clipboard. post() runs a ColorUpdateTask directly on the test thread,
 * so its effect on the screen and the list can be asserted at once. entry() builds one clipboard
 * entry in the layout the copy produces.
 */
package com.wellara.color_picker;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import app.picker.ColorItem;
import app.picker.ColorTable;
import app.picker.ColorUpdateTask;

import camera.CameraProviderHolder;

import java.io.File;
import java.util.List;

import kotlin.Triple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void post(MainActivity a, int r, int g, int b) {
        new ColorUpdateTask(r, g, b, a).run();
    }

    private static String entry(String name, String rgb, String html, String hsv) {
        return name + "\n RGB ) " + rgb + "\n HTML) " + html + "\n HSV ) " + hsv + "\n";
    }

    @Test
    public void launchShowsScreenAndMakesMediaFolder() {
        // Registers an external directory so getExternalMediaDirs() has an entry for the app to
        // create its folder in.
        ShadowEnvironment.addExternalDir("ext");
        MainActivity a = start();
        assertEquals(a.binding.preview, a.findViewById(R.id.preview));
        assertEquals(a.binding.colorNameText, a.findViewById(R.id.colorNameText));
        assertTrue(new File(a.getExternalMediaDirs()[0], "Color Picker").isDirectory());
    }

    @Test
    public void cameraStartsWhenGrantedAtStartOrInTheAnswer() {
        // CameraProviderHolder.instance is static, so its future is cleared before and between the
        // steps to show each camera start on its own.
        CameraProviderHolder.instance.future = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        MainActivity a = start();
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertNotNull(CameraProviderHolder.instance.future);
        CameraProviderHolder.instance.future = null;
        // 0 is PackageManager.PERMISSION_GRANTED, so granting under request 10 starts the camera
        // again.
        a.onRequestPermissionsResult(10, new String[] {CAMERA}, new int[] {0});
        assertNotNull(CameraProviderHolder.instance.future);
    }

    @Test
    public void cameraRequestedWithCode10AndDenialFinishes() {
        MainActivity a = start();
        assertEquals(10, shadowOf(a).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED. A denial under code 11 is ignored, and only the denial for code
        // 10 shows the toast and finishes.
        a.onRequestPermissionsResult(11, new String[] {CAMERA}, new int[] {-1});
        assertFalse(a.isFinishing());
        a.onRequestPermissionsResult(10, new String[] {CAMERA}, new int[] {-1});
        assertEquals("Permissions not granted by the user.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backTwiceWithin1500msExits() {
        MainActivity a = start();
        a.onBackPressed();
        assertEquals("Press the Back button one more time to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Moving the last press 1600 ms back puts it outside the 1500 ms window. This press
        // therefore counts as a first one again, giving a second toast and no exit, while the
        // immediate press after it finishes.
        a.setLastBackPressTime(System.currentTimeMillis() - 1600);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void radioButtonsSetDisplayMode() {
        MainActivity a = start();
        a.binding.modeGroup.check(R.id.radioButton3);
        assertEquals(3, a.displayMode);
        a.binding.modeGroup.check(R.id.radioButton2);
        assertEquals(2, a.displayMode);
        // Clearing the group leaves displayMode at its last value, 2.
        a.binding.modeGroup.clearCheck();
        assertEquals(2, a.displayMode);
        a.binding.modeGroup.check(R.id.radioButton1);
        assertEquals(1, a.displayMode);
    }

    @Test
    public void colorTableConvertsAndNames() {
        ColorTable table = start().colorTable;
        // toHsv gives hue in degrees and saturation and value in percent, so pure red is (0, 100,
        // 100).
        assertEquals(new Triple<>(0f, 100f, 100f), ColorTable.toHsv(255, 0, 0));
        assertEquals("Red", table.nameOf(ColorTable.toHsv(255, 0, 0)));
        assertEquals("Maroon", table.nameOf(ColorTable.toHsv(128, 0, 2)));
        assertEquals("Maroon", table.nameOf(ColorTable.toHsv(200, 30, 30)));
        assertEquals("Cerulean", table.nameOf(ColorTable.toHsv(135, 206, 235)));
        assertEquals("Silver", table.nameOf(ColorTable.toHsv(192, 192, 192)));
        // Saturation 22.2 is above lowSaturation's limit of 20.
        assertEquals("Slate gray", table.nameOf(ColorTable.toHsv(112, 128, 144)));
    }

    @Test
    public void readoutFollowsDisplayMode() {
        MainActivity a = start();
        post(a, 5, 128, 255);
        assertEquals("#0580FF", a.binding.colorValueText.getText().toString());
        assertEquals("Azure", a.binding.colorNameText.getText().toString());
        assertEquals(Color.rgb(5, 128, 255), ((ColorDrawable) a.binding.colorImageView.getBackground()).getColor());
        a.displayMode = 2;
        post(a, 5, 128, 255);
        assertEquals("R:005 G:128 B:255", a.binding.colorValueText.getText().toString());
        a.displayMode = 3;
        post(a, 5, 128, 255);
        // For (5, 128, 255): max 255 and min 5 give delta 250. Hue is 60 * ((5 - 128) / 250 + 4) =
        // 210.48, saturation is 250 / 255 = 98.04 percent and value is 100 percent, each shown to
        // one decimal.
        assertEquals("H:210.5\u00ba S:98.0\u00ba V:100.0\u00ba", a.binding.colorValueText.getText().toString());
    }

    @Test
    public void paletteAppendsReplacesAndDropsOldest() {
        MainActivity a = start();
        List<ColorItem> list = a.getViewModel().colorList.getValue();
        post(a, 255, 0, 0);
        post(a, 250, 0, 0);
        assertEquals(1, list.size());
        assertEquals(new Triple<>(250, 0, 0), list.get(0).color);
        assertEquals(1, (int) a.getViewModel().updateCount.getValue());
        int[] more = {0xFF, 0x8000, 0xFFFF00, 0xFFFF, 0xFF00FF, 0x808080, 0xFFFFFF, 0xFF6600, 0x800080, 0x80};
        for (int c : more) {
            // Splits each 0xRRGGBB value, so 0x80 gives (0, 0, 128) and 0xFF gives (0, 0, 255).
            post(a, c >> 16, c >> 8 & 255, c & 255);
        }
        // Ten new entries after the single red one would make eleven. The list keeps ten and drops
        // red from the front, so blue, the first of these, now leads and navy blue ends the list.
        assertEquals(10, list.size());
        assertEquals("Blue", list.get(0).name);
        assertEquals("Navy blue", list.get(9).name);
    }

    @Test
    public void tapCopiesSavedAndCurrentColors() {
        MainActivity a = start();
        assertThrows(NullPointerException.class, () -> a.binding.preview.performClick());
        post(a, 255, 0, 0);
        post(a, 0, 0, 255);
        // The clipboard text is the saved entries separated by one more newline, then two newlines
        // and the current color, which is why blue appears twice.
        a.binding.preview.performClick();
        String blue = entry("Blue", "000, 000, 255", "#0000FF", "240.0\u00ba 100.0\u00ba 100.0\u00ba");
        String expected = entry("Red", "255, 000, 000", "#FF0000", "0.0\u00ba 100.0\u00ba 100.0\u00ba") + "\n" + blue + "\n\n" + blue;
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard.", ShadowToast.getTextOfLatestToast());
    }
}
