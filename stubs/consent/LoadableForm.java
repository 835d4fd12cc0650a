// Stand-in for the consent SDK's loadable consent form: it builds its page on the main thread; a choice is
// sent to the consent server, closes the dialog and calls the dismissed listener.
package consent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import app.dispatch.p_2;
import formerror.FormErrorHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadableForm {
    public interface DismissedListener {
        void continueAfterConsent();
    }

    public static final class Host {
        public Activity a;
    }

    public final Application a;
    public final Host b = new Host();
    public Dialog f;
    public final p_2 g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<DismissedListener> j = new AtomicReference<>();
    public final AtomicReference<Application.ActivityLifecycleCallbacks> k = new AtomicReference<>();
    public boolean l;
    private final ConsentServer server;
    private final Executor executor;
    private final FormConfig config;

    public LoadableForm(Application app, p_2 view, ConsentServer server, Executor executor, FormConfig config) {
        a = app;
        g = view;
        this.server = server;
        this.executor = executor;
        this.config = config;
    }

    public void load(R2.b_2 success, FormErrorHandler failure) {
        l = true;
        MainThread.handler.post(() -> {
            l = false;
            try {
                g.b(config.message);
            } catch (RuntimeException e) {
                failure.onConsentFormLoadFailure(new FormFailure(String.valueOf(e), 1).build());
                return;
            }
            success.j(this);
        });
    }

    public void close(boolean consent) {
        executor.execute(() -> server.store(consent));
        f.dismiss();
        a.unregisterActivityLifecycleCallbacks(k.getAndSet(null));
        b.a = null;
        j.getAndSet(null).continueAfterConsent();
    }
}
