/*
 * Runs MainActivity through the consent flow under Robolectric and checks the stored status and
 * the consent form dialog. On first start the form is shown full screen and cannot be cancelled.
 * After a choice it closes, and the reloaded form is left unshown. On a later start with a stored
 * choice no form appears. Loading off the main thread fails, and showing a form twice only logs.
 * Helpers settle queued work, read the status from the consent store's preferences, press form
 * buttons by label and search the "ConsentForm" log.
 */
package app.picker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import com.wellara.color_picker.MainActivity;
import consent.ConsentComponents;
import consent.FormLoader;
import consent.LoadableForm;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentFlowTest {
    private static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity);
        return activity;
    }

    // Lets the consent executor, then the main looper, finish what is queued (twice: each can queue for the other).
    private static void settle(MainActivity activity) throws Exception {
        // Two rounds are needed because work finished in one place can queue more in the other.
        for (int i = 0; i < 2; i++) {
            CountDownLatch done = new CountDownLatch(1);
            ConsentComponents.get(activity).executor.execute(done::countDown);
            assertTrue(done.await(5, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int status(MainActivity activity) {
        // The status reads 0 when nothing is stored; the tests see 2 before any choice and 3 after
        // one.
        return activity.consentInformation.store.preferences.getInt("consent_status", 0);
    }

    private static void press(LoadableForm form, String label) {
        for (int i = 0; i < form.view.page.getChildCount(); i++) {
            View child = form.view.page.getChildAt(i);
            // Every button whose text equals the label is clicked; a label with no match clicks
            // nothing.
            if (child instanceof Button && label.contentEquals(((Button) child).getText())) child.performClick();
        }
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("ConsentForm").stream().anyMatch(log -> message.equals(log.msg));
    }

    @Test
    public void firstStartShowsTheFormInAFullScreenNonCancelableDialog() throws Exception {
        MainActivity activity = start();
        assertEquals(2, status(activity));
        // After the first start, a form config is left pending in the loader.
        assertNotNull(((FormLoader) ConsentComponents.get(activity).formLoader.get()).pendingConfig.get());
        LoadableForm form = activity.consentForm;
        Dialog dialog = form.dialog;
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        assertEquals(-1, dialog.getWindow().getAttributes().width);
        assertEquals(-1, dialog.getWindow().getAttributes().height);
        // The form's view sits inside the dialog window, with the decor view as its root.
        assertSame(dialog.getWindow().getDecorView(), form.view.getRootView());
        // The form view must have received UMP_messagePresented once it is on screen.
        assertTrue(form.view.messages.contains("UMP_messagePresented"));
    }

    @Test
    public void aChoiceStoresStatus3ClosesTheDialogAndTheReloadedFormIsNotShown() throws Exception {
        MainActivity activity = start();
        LoadableForm form = activity.consentForm;
        press(form, "Consent");
        settle(activity);
        assertEquals(3, status(activity));
        assertFalse(form.dialog.isShowing());
        // continueAfterConsent loaded a new form; with status 3 it is not shown.
        assertNotSame(form, activity.consentForm);
        assertNull(activity.consentForm.dialog);
    }

    @Test
    public void aLaterStartWithAStoredChoiceShowsNoForm() throws Exception {
        // The stored choice persists in the application's preferences, so the second activity in
        // the same test starts with status 3.
        press(start().consentForm, "Do not consent");
        MainActivity later = start();
        assertEquals(3, status(later));
        // The server sent no form config, so nothing loads.
        assertTrue(logged("No available form can be built."));
        assertNull(later.consentForm);
    }

    @Test
    public void offTheMainThreadOrShownTwiceTheFormFails() throws Exception {
        MainActivity activity = start();
        // loadConsentForm is called from another thread, and the exception it throws comes back
        // wrapped in an ExecutionException.
        Future<?> off = Executors.newSingleThreadExecutor().submit(activity::loadConsentForm);
        ExecutionException thrown = assertThrows(ExecutionException.class, off::get);
        assertEquals("Method must be call on main thread.", thrown.getCause().getMessage());

        LoadableForm shown = activity.consentForm;
        // Handing the already-shown form back as a load success shows it a second time, which is
        // logged instead of thrown.
        new CameraConsentHandler(activity).onConsentFormLoadSuccess(shown);
        assertTrue(logged("ConsentForm#show can only be invoked once."));
        // It goes on through continueAfterConsent: a new form loads and, status being 2, is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(shown, activity.consentForm);
        assertTrue(activity.consentForm.dialog.isShowing());
    }
}
