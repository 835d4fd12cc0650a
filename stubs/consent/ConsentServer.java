// Stand-in for the consent server: consent is required, with a form to show, until a choice is stored;
// then it answers the stored status (3).
package consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConsentServer {
    public static final class Answer {
        public final int status;
        public final FormConfig form;

        Answer(int status, FormConfig form) {
            this.status = status;
            this.form = form;
        }
    }

    private final SharedPreferences choices;

    ConsentServer(Context app) {
        choices = app.getSharedPreferences("consent_server", Context.MODE_PRIVATE);
    }

    public Answer ask() {
        int status = choices.getInt("status", 2);
        return new Answer(status, status == 2
                ? new FormConfig("This app asks for your consent to use your data for ads.") : null);
    }

    public void store(boolean consent) {
        choices.edit().putBoolean("consent", consent).putInt("status", 3).commit();
    }
}
