/*
 * Checks how TaskRunner drives ad work under Robolectric. With kind 99 it builds a request from
 * the holder's context and passes it to the ad server. With kind 14, a RemoteException from the
 * server is logged under "Ads". With kind 1 it logs the supplied result's string under "UMA".
 */
package adview;

import static org.junit.Assert.*;

import adloader.AdServer;
import adloader.AdServiceHolder;

import ads.AdLoadRequest;
import ads.AdResult;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import app.dispatch.ResultSupplier;
import app.dispatch.TaskRunner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import state.ActivityState;

@RunWith(RobolectricTestRunner.class)
public class AdTaskRunnerTest {
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * One load request, for ad unit "unit" at 320x50, is shared by both ad-server tests.
     */
    final AdLoadRequest load = new AdLoadRequest("unit", new AdSize(320, 50), new AdRequest(new AdRequest.Builder(23)));

    @Test
    public void defaultKindLoadsRequestBuiltFromHolderContext() {
        List<Bundle> sent = new ArrayList<>();
        // The override records each bundle, so the assertion can read the "package" key that the
        // runner filled from the holder's context.
        AdServer server = new AdServer(null) {
            @Override
            public void loadAd(Bundle request) {
                sent.add(request);
            }
        };
        new TaskRunner(new AdServiceHolder(server, context), 99, load).run();
        assertEquals(context.getPackageName(), sent.get(0).getString("package"));
    }

    @Test
    public void loadFailuresAreLoggedOrThrown() {
        RemoteException failure = new RemoteException("gone");
        AdServer server = new AdServer(null) {
            @Override
            public void loadAd(Bundle request) throws RemoteException {
                throw failure;
            }
        };
        // The runner catches the server's RemoteException and logs it with the exception attached,
        // so the log item's throwable is the very same instance.
        new TaskRunner(new AdServiceHolder(server, context), 14, load).run();
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals("Failed to load ad.", item.msg);
        assertSame(failure, item.throwable);
        // A missing holder is not caught.
        assertThrows(NullPointerException.class, () -> new TaskRunner(null, 99, load).run());
    }

    @Test
    public void kindOneLogsSuppliedResult() {
        AdResult result = new AdResult(3, "no fill");
        // Kind 1 takes a ResultSupplier instead of an ad request; the logged message must equal
        // the result's toString().
        new TaskRunner(new ActivityState(), 1, (ResultSupplier) () -> result).run();
        assertEquals(result.toString(), ShadowLog.getLogsForTag("UMA").get(0).msg);
    }
}
