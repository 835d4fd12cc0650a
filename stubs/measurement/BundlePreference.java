// Stand-in for the measurement SDK's Bundle preference: String, Long and Double values kept as JSON.
package measurement;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class BundlePreference extends Preference {
    public BundlePreference(PreferencesStore store, String key) {
        super(store, key);
    }

    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        String stored = prefs().getString(key, null);
        if (stored == null) {
            return bundle;
        }
        try {
            JSONObject json = new JSONObject(stored);
            for (Iterator<String> names = json.keys(); names.hasNext();) {
                String name = names.next();
                String value = json.getString(name);
                String text = value.substring(2);
                switch (value.charAt(0)) {
                    case 'l':
                        bundle.putLong(name, Long.parseLong(text));
                        break;
                    case 'd':
                        bundle.putDouble(name, Double.parseDouble(text));
                        break;
                    default:
                        bundle.putString(name, text);
                }
            }
        } catch (JSONException e) {
            store.logger().error.e(e, "Error loading bundle from preferences");
        }
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        JSONObject json = new JSONObject();
        try {
            for (String name : bundle.keySet()) {
                Object value = bundle.get(name);
                json.put(name, (value instanceof Long ? "l:" : value instanceof Double ? "d:" : "s:") + value);
            }
        } catch (JSONException e) {
            store.logger().error.e(e, "Error saving bundle to preferences");
        }
        prefs().edit().putString(key, json.toString()).apply();
    }
}
