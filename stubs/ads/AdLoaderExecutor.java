// Stand-in for the ads library's background task runner: runs a loader task and hands back its future.
package ads;

import app.support.AdLoaderTask;
import app.support.DelegatingHolder;

import futures.ForegroundFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdLoaderExecutor {
    public static final AdLoaderExecutor INSTANCE = new AdLoaderExecutor(Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ad-loader");
        thread.setDaemon(true);
        return thread;
    }));

    private final Executor executor;

    AdLoaderExecutor(Executor executor) {
        this.executor = executor;
    }

    public ForegroundFuture<DelegatingHolder> submit(AdLoaderTask task) {
        ForegroundFuture<DelegatingHolder> future = new ForegroundFuture<>();
        executor.execute(() -> {
            try {
                future.set(task.call());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }
}
