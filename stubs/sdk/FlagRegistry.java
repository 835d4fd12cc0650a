// Stand-in for the ads SDK's flag registry: boolean flags stored in the app's preferences (unset = off).
package sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Reader reader = new Reader();

    public static final class Reader {
        private volatile SharedPreferences prefs;

        public void load(Context context) {
            prefs = context.getSharedPreferences("ad_flags", Context.MODE_PRIVATE);
        }

        public boolean read(String key) {
            return prefs != null && prefs.getBoolean(key, false);
        }
    }
}
