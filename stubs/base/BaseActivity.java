// Stand-in for AndroidX's ComponentActivity: an Activity that is a LifecycleOwner, with a saved-state registry,
// context-ready listeners and a view-model store.
package base;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import core.StateRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.ViewModelHolder;

public class BaseActivity extends Activity implements LifecycleOwner {
    private static final String REGISTRY_KEY = "base:registry";

    private final Lifecycle lifecycle = new Lifecycle(this);
    private final SavedStateController savedStateController = new SavedStateController();
    private final List<ContextReadyListener> contextListeners = new ArrayList<>();
    /**
     * Each activity object gets a new map here, so view models are lost when the activity is
     * recreated, unlike ComponentActivity, whose view-model store is kept across configuration
     * changes.
     */
    private final Map<String, Object> viewModelStore = new HashMap<>();

    /** Holds the activity's saved-state registry. */
    public static final class SavedStateController {
        private final StateRegistry registry = new StateRegistry();

        public StateRegistry getRegistry() {
            return registry;
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public SavedStateController getSavedStateController() {
        return savedStateController;
    }

    public void addContextListener(ContextReadyListener listener) {
        contextListeners.add(listener);
    }

    public Map<String, Object> getViewModelStore() {
        return viewModelStore;
    }

    /** Builds a view model with its no-argument constructor. */
    public ViewModelHolder.Factory getDefaultViewModelProviderFactory() {
        // Only no-argument constructors work here, and the extras are ignored, unlike the AndroidX
        // default factory, which can also pass the Application or a SavedStateHandle to the
        // constructor.
        return (cls, extras) -> {
            try {
                return cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + cls, e);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored state comes first, so the context-ready listeners can consume it.
        savedStateController.registry.restore(savedInstanceState == null ? null : savedInstanceState.getBundle(REGISTRY_KEY));
        for (ContextReadyListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle(REGISTRY_KEY, savedStateController.registry.save());
    }
}
