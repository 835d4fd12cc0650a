// Stand-in for the ads SDK's flag set-up: loads the flag store and names the background-init flag.
package sdk;

import android.content.Context;

public final class AdFlags {
    public static final String INIT_OFF_CALLING_THREAD = "init_off_calling_thread";

    public static void load(Context context) {
        FlagRegistry.instance.reader.load(context);
    }
}
