// Stand-in for the tasks library's default executors.
package tasks;

import executors.InlineExecutor;

public final class ExecutorHolder {
    public static final InlineExecutor DEFAULT = new InlineExecutor();
}
