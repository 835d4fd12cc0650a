/*
 * Gives MainActivity a solid-colour PNG as its camera image, via the camera.image system property.
 * It checks that the colour sampled from a frame reaches the view model's selectedColor and the
 * palette ListView. The camera permission is granted before setup so the activity may use the
 * camera. frame() pushes one frame through by stepping the main looper, then the activity's
 * executor, then the main looper again.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.wellara.color_picker.MainActivity;
import com.wellara.color_picker.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import kotlin.Triple;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraSamplingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File picture;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        picture = tmp.newFile("camera.png");
        // 0x87CEEB splits into R 135, G 206 and B 235, the values frameCentreReachesSelectedColour
        // expects.
        paint(0x87CEEB);
        System.setProperty("camera.image", picture.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty("camera.image");
    }

    private void paint(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        // 1200 is 40 times 30: i % 40 gives the column and i / 40 the row, so every pixel is
        // painted.
        for (int i = 0; i < 1200; i++) {
            image.setRGB(i % 40, i / 40, rgb);
        }
        ImageIO.write(image, "png", picture);
    }

    // One camera frame: the device's tick, the analyzer on the executor, then the UI-thread update.
    private int[] frame() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // An empty task is submitted and waited on, so that analyzer work queued before it gets
        // its turn first.
        activity.getExecutorService().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        Triple<?, ?, ?> c = activity.getViewModel().selectedColor.getValue();
        return new int[] {(Integer) c.getFirst(), (Integer) c.getSecond(), (Integer) c.getThird()};
    }

    private static void assertNear(int r, int g, int b, int[] c) {
        // Each channel may differ from the expected value by up to 3.
        assertEquals(r, c[0], 3);
        assertEquals(g, c[1], 3);
        assertEquals(b, c[2], 3);
    }

    @Test
    public void frameCentreReachesSelectedColour() throws Exception {
        assertNear(135, 206, 235, frame());
    }

    @Test
    public void rowsFollowPalette() throws Exception {
        ListView list = activity.binding.colorListView;
        int[] sky = frame();
        // A new name is appended and the list reposted: its row shows at once.
        assertEquals(1, list.getCount());
        frame();
        // A second frame of the same colour adds no row.
        assertEquals(1, list.getCount());
        // 0xC81E1E is 200, 30, 30. Its name differs from the first colour's, so it adds a second
        // row.
        paint(0xC81E1E);
        int[] red = frame();
        assertNear(200, 30, 30, red);
        assertEquals(2, list.getCount());
        frame();
        assertEquals(2, list.getCount());
        assertRow(list, 0, sky);
        assertRow(list, 1, red);
    }

    private void assertRow(ListView list, int position, int[] c) {
        // The expected text is the table's name for the colour's HSV, a newline, then the RGB as
        // six upper-case hex digits. For example, 135, 206, 235 gives 87CEEB.
        String name = activity.colorTable.nameOf(ColorTable.toHsv(c[0], c[1], c[2]));
        TextView text = list.getAdapter().getView(position, null, list).findViewById(R.id.colorItemText);
        assertEquals(String.format("%s\n%02X%02X%02X", name, c[0], c[1], c[2]), text.getText().toString());
        // The row's background must be the sampled colour itself.
        assertEquals(Color.rgb(c[0], c[1], c[2]), ((ColorDrawable) text.getBackground()).getColor());
    }
}
