// Stand-in for the tasks library's settable task: completes once with a result, an exception or a
// cancellation, then hands itself to its queued listeners.
package tasks;

import queue.ListenerQueue;

/**
 * Stores one outcome and flushes queued listeners; completing again overwrites it, whereas the
 * tasks library throws on a second completion.
 */
public class PendingTask {
    public final ListenerQueue listeners = new ListenerQueue();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public void setResult(Object value) {
        complete(value, null, false);
    }

    public void setException(Exception e) {
        complete(null, e, false);
    }

    public void cancel() {
        complete(null, null, true);
    }

    private void complete(Object value, Exception e, boolean cancel) {
        synchronized (this) {
            result = value;
            exception = e;
            canceled = cancel;
            complete = true;
        }
        flushListeners();
    }

    public void flushListeners() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        ListenerEntry entry;
        while ((entry = listeners.poll()) != null) {
            entry.onComplete(this);
        }
    }
}
