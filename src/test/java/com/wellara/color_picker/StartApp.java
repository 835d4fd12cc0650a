/*
 * Each pass of the loop does four things in turn. It advances the main looper by 100 ms, waits on
 * the activity's executor and drains the looper again. It then rebuilds a text copy of the readout
 * and every list row, and prints it only when it differs from the copy last printed.
 */
package com.wellara.color_picker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here, Robolectric: grants CAMERA, builds MainActivity as Android would, lets the
 * stand-in camera's frames arrive for run.seconds (default 5) and prints what the screen shows whenever it changes.
 * Run: mvn -B test -Dtest=StartApp -Dcamera.image=/path/to/picture.png [-Drun.seconds=30]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String shown = "";
        // There are ten 100 ms steps per second, so the default of 5 seconds gives 50 passes.
        long frames = Long.getLong("run.seconds", 5) * 10;
        for (long i = 0; i < frames; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Blocks until an empty task on the activity's executor has run. idle() then runs
            // anything posted to the main looper in the meantime, so the readout read below is
            // current.
            activity.getExecutorService().submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder screen = new StringBuilder()
                    .append("value: ").append(((TextView) activity.findViewById(R.id.colorValueText)).getText()).append('\n')
                    .append("name:  ").append(((TextView) activity.findViewById(R.id.colorNameText)).getText()).append('\n');
            ListView list = activity.findViewById(R.id.colorListView);
            for (int row = 0; row < list.getCount(); row++) {
                // getView with a null convert view builds a fresh row each time. Newlines in the
                // row text are flattened so each row prints on one line.
                TextView text = list.getAdapter().getView(row, null, list).findViewById(R.id.colorItemText);
                screen.append("row ").append(row + 1).append(": ").append(text.getText().toString().replace('\n', ' ')).append('\n');
            }
            if (!screen.toString().equals(shown)) {
                shown = screen.toString();
                System.out.println("-- screen at " + (i + 1) * 100 + " ms --\n" + shown);
            }
        }
    }
}
