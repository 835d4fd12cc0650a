/*
 * Drives the main screen's long-press share under Robolectric. The first test follows one press
 * from start to finish. It checks the toast and the JPEG written to colorpick/color_picker.jpg
 * under the files directory. It then checks the chooser, which wraps an ACTION_SEND carrying the
 * file's content URI with read permission, and that the provider hands the same bytes back. The
 * second test builds the activity only through create(), so its views have not been laid out and
 * the press fails inside drawToBitmap().
 */
package app.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.wellara.color_picker.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareColorsTest {
    @Test
    public void longPressSharesListAsJpeg() throws Exception {
        // Robolectric's MimeTypeMap starts with no mappings, so the jpg mapping is added before
        // the press.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.preview.performLongClick();
        assertEquals("Share the colors in the list as images.", ShadowToast.getTextOfLatestToast());
        byte[] jpeg = Files.readAllBytes(new File(activity.getFilesDir(), "colorpick/color_picker.jpg").toPath());
        // Masking each byte with 255 stops sign extension, since 0xFF as a Java byte is -1. The
        // combined value must be 0xFFD8, the start-of-image marker that every JPEG begins with.
        assertEquals(0xFFD8, (jpeg[0] & 255) << 8 | jpeg[1] & 255);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("Color Picker - Selected", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.wellara.color_picker.fileprovider/files/colorpick/color_picker.jpg", uri.toString());
        // Left open: closing a provider's stream here needs --add-opens java.base/java.io on Java 17.
        InputStream in = activity.getContentResolver().openInputStream(uri);
        assertArrayEquals(jpeg, in.readAllBytes());
    }

    @Test
    public void listNotLaidOutThrows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> activity.binding.preview.performLongClick());
        assertEquals("View needs to be laid out before calling drawToBitmap()", e.getMessage());
    }
}
