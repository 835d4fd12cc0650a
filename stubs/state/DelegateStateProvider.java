// Stand-in for AppCompatActivity's saved-state provider of its delegate.
package state;

import android.os.Bundle;

import base.BaseActivity;

public class DelegateStateProvider {
    public DelegateStateProvider(BaseActivity activity) {
    }

    /** The platform theme holds the delegate's settings here, so its saved state is an empty bundle. */
    public Bundle saveState() {
        return new Bundle();
    }
}
