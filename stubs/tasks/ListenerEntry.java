// Stand-in for the tasks library's listener entry: when its task completes, it runs its listener on
// its executor if the outcome fits (success through TaskRunner kind 13).
package tasks;

import app.dispatch.TaskRunner;

import java.util.concurrent.Executor;

/**
 * An entry fires for one outcome only: onComplete posts success through TaskRunner, and failure or
 * cancel as a locked call to the listener, on its executor.
 */
public class ListenerEntry {
    private static final int SUCCESS = 0, FAILURE = 1, CANCEL = 2;

    public final Object lock = new Object();
    public Object listener;
    private final Executor executor;
    private final int type;

    private ListenerEntry(Executor executor, Object listener, int type) {
        this.executor = executor;
        this.listener = listener;
        this.type = type;
    }

    public ListenerEntry(Executor executor, SuccessCallback listener) {
        this(executor, listener, SUCCESS);
    }

    public ListenerEntry(Executor executor, FailureCallback listener) {
        this(executor, listener, FAILURE);
    }

    public ListenerEntry(Executor executor, CancelCallback listener) {
        this(executor, listener, CANCEL);
    }

    void onComplete(PendingTask task) {
        Exception e = task.getException();
        boolean canceled = task.isCanceled();
        if (type == SUCCESS && e == null && !canceled) {
            executor.execute(new TaskRunner(task, 13, this));
        } else if (type == FAILURE && e != null || type == CANCEL && canceled) {
            executor.execute(() -> {
                synchronized (lock) {
                    if (listener != null && type == FAILURE) {
                        ((FailureCallback) listener).onFailure(e);
                    } else if (listener != null) {
                        ((CancelCallback) listener).onCanceled();
                    }
                }
            });
        }
    }
}
