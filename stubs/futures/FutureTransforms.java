// Stand-in for the camera library's future transforms: a future of the function applied to the input's value.
package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.function.Function;

public final class FutureTransforms {
    public static ListenableFuture<Object> transform(ListenableFuture<?> input, Function<Object, Object> function, Executor executor) {
        ForegroundFuture<Object> output = new ForegroundFuture<>();
        input.addListener(() -> {
            try {
                output.set(function.apply(input.get()));
            } catch (Throwable e) {
                output.setException(e instanceof ExecutionException ? e.getCause() : e);
            }
        }, executor);
        return output;
    }
}
