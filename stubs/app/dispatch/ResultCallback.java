// Stand-in for the futures library's callback-backed future: it completes when set() is called and then
// runs its listeners on their executors.
package app.dispatch;

import androidx.concurrent.futures.AbstractResolvableFuture;

public class ResultCallback<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean set(V value) {
        return super.set(value);
    }
}
