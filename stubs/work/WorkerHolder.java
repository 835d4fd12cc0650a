// Stand-in for the work library's holder of a running worker.
package work;

import futures.ForegroundFuture;

public class WorkerHolder {
    public interface Worker {
        ForegroundFuture getForegroundInfoAsync();
    }

    public Worker worker;
}
