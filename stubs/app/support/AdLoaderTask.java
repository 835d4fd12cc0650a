// Stand-in for the ads library's loader task: prepares its holder; the holder is the task's result.
package app.support;

import java.util.concurrent.Callable;

public class AdLoaderTask implements Callable<DelegatingHolder> {
    private final DelegatingHolder holder;
    final int kind;

    public AdLoaderTask(DelegatingHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public DelegatingHolder call() {
        holder.onPrepare();
        return holder;
    }
}
