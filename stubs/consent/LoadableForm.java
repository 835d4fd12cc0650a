// Stand-in for the consent SDK's loadable consent form: it builds its page on the main thread; a choice is
// sent to the consent server, closes the dialog and calls the dismissed listener.
package consent;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import formerror.FormErrorHandler;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadableForm {
    public interface LoadSuccessListener {
        void onConsentFormLoadSuccess(LoadableForm form);
    }

    public interface DismissedListener {
        void continueAfterConsent();
    }

    public static final class Host {
        public Activity activity;
    }

    public final Application application;
    public final Host host = new Host();
    public Dialog dialog;
    public final FormView view;
    public final AtomicBoolean shown = new AtomicBoolean();
    public final AtomicReference<DismissedListener> dismissedListener = new AtomicReference<>();
    public final AtomicReference<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    public boolean loading;
    private final ConsentServer server;
    private final Executor executor;
    private final FormConfig config;

    public LoadableForm(Application app, FormView view, ConsentServer server, Executor executor, FormConfig config) {
        application = app;
        this.view = view;
        this.server = server;
        this.executor = executor;
        this.config = config;
    }

    public void load(LoadSuccessListener success, FormErrorHandler failure) {
        loading = true;
        MainThread.handler.post(() -> {
            loading = false;
            try {
                // The page is built from native widgets here rather than loaded as web content.
                view.build(config.message);
            } catch (RuntimeException e) {
                failure.onConsentFormLoadFailure(new FormFailure(String.valueOf(e), 1).build());
                return;
            }
            success.onConsentFormLoadSuccess(this);
        });
    }

    public void close(boolean consent) {
        executor.execute(() -> server.store(consent));
        dialog.dismiss();
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks.getAndSet(null));
        host.activity = null;
        // The dismissed listener gets no form-error argument here, unlike the library's dismissed
        // callback, which is passed an error or null.
        dismissedListener.getAndSet(null).continueAfterConsent();
    }
}
