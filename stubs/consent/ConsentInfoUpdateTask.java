// Stand-in for the consent SDK's info-update task: asks the consent server, stores consent_status and the
// pending form config, then calls the success or failure listener on the main thread.
package consent;

import android.app.Activity;
import android.content.SharedPreferences;

import callback.StatusListener;
import request.RequestParams;

public final class ConsentInfoUpdateTask implements Runnable {
    private final ConsentComponents components;
    private final ConsentInfo.UpdateListener success;
    private final StatusListener failure;

    public ConsentInfoUpdateTask(ConsentComponents components, Activity activity, RequestParams params,
            ConsentInfo.UpdateListener success, StatusListener failure, int kind, boolean b) {
        this.components = components;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void run() {
        SharedPreferences prefs = ((ConsentInfo) components.consentInfo.get()).store.preferences;
        ConsentServer.Answer answer = components.server.ask();
        if (!prefs.edit().putInt("consent_status", answer.status).commit()) {
            FormFailure error = new FormFailure("Consent info could not be stored.", 1).build();
            MainThread.handler.post(() -> failure.onConsentInfoUpdateFailure(error));
            return;
        }
        ((FormLoader) components.formLoader.get()).pendingConfig.set(answer.form);
        MainThread.handler.post(success::onConsentInfoUpdateSuccess);
    }
}
