// Stand-in for the consent SDK's form error: a message and a code, logged when built.
package consent;

import android.util.Log;

public final class FormFailure {
    public final String message;
    public final int code;

    public FormFailure(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public FormFailure build() {
        Log.w("ConsentForm", message);
        return this;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
