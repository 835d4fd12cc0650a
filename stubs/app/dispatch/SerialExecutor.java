// Stand-in for the futures library's serial executor: runs tasks one at a time, in order, on one thread.
package app.dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public enum SerialExecutor implements Executor {
    INSTANCE;

    private final Executor thread = Executors.newSingleThreadExecutor(task -> {
        Thread worker = new Thread(task, "serial");
        worker.setDaemon(true);
        return worker;
    });

    @Override
    public void execute(Runnable task) {
        thread.execute(task);
    }
}
