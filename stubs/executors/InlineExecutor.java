// Stand-in for the tasks library's direct executor: runs each task at once on the calling thread.
package executors;

import java.util.concurrent.Executor;

public class InlineExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
