// Stand-in for AndroidX's SavedStateRegistry: named providers whose bundles are saved with the activity, and the
// restored bundles handed out once per key.
package core;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import state.DelegateStateProvider;

public class StateRegistry {
    private final Map<String, DelegateStateProvider> providers = new LinkedHashMap<>();
    private Bundle restored;

    public void registerProvider(String key, DelegateStateProvider provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }

    /** Returns the bundle restored under key and forgets it, or null. */
    public Bundle consumeRestoredStateForKey(String key) {
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }

    public void restore(Bundle state) {
        restored = state;
    }

    /** Bundles not consumed yet are kept, then each provider's state is added under its key. */
    public Bundle save() {
        Bundle out = new Bundle();
        if (restored != null) {
            out.putAll(restored);
        }
        for (Map.Entry<String, DelegateStateProvider> entry : providers.entrySet()) {
            out.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        return out;
    }
}
