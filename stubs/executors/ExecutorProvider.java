// Stand-in for the camera library's executors: the direct one runs each task on the calling thread.
package executors;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    public static Executor direct() {
        return Runnable::run;
    }
}
