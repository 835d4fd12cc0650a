// Stand-in for the camera library's initialisation future: follows the future a completer resolves.
package concurrent;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class CompleterFuture extends AbstractResolvableFuture<Object> {
    public CompleterFuture(ListenableFuture<?> source) {
        setFuture(source);
    }
}
