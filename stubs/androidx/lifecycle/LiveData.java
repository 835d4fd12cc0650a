// Stand-in for androidx.lifecycle's LiveData: a value whose observers hear it while their owner is at least STARTED.
package androidx.lifecycle;

import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class LiveData<T> {
    private final CopyOnWriteArrayList<Binding> bindings = new CopyOnWriteArrayList<>();
    private T value;
    // Counts the values set; -1 while none is.
    private int version = -1;

    public LiveData(T value) {
        this.value = value;
        this.version = 0;
    }

    public LiveData() {
    }

    public T getValue() {
        return value;
    }

    /** The observer hears the latest value whenever its owner becomes active; it is removed once the owner is destroyed. */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Unlike the real LiveData, this neither checks for the main thread nor rejects an
        // observer that was already added, so observing twice binds it twice.
        Binding binding = new Binding(owner, observer);
        bindings.add(binding);
        owner.getLifecycle().addObserver(binding);
        binding.notifyIfActive();
    }

    protected void setValue(T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        this.value = value;
        version++;
        for (Binding binding : bindings) {
            binding.notifyIfActive();
        }
    }

    private final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int seenVersion = -1;

        Binding(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                bindings.remove(this);
                owner.getLifecycle().removeObserver(this);
            } else {
                notifyIfActive();
            }
        }

        void notifyIfActive() {
            if (seenVersion < version && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                seenVersion = version;
                observer.onChanged(value);
            }
        }
    }
}
