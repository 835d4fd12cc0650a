// Stand-in for the tasks library's continuation runner: runs the continuation on the finished task
// (TaskRunner kind 12), and its result task follows the task the continuation returns.
package tasks;

public class ContinuationRunner implements SuccessCallback, FailureCallback, CancelCallback {
    public interface Continuation {
        Object apply(PendingTask task) throws Exception;
    }

    public final Continuation continuation;
    public final PendingTask result = new PendingTask();

    public ContinuationRunner(Continuation continuation) {
        this.continuation = continuation;
    }

    public void fail(Exception e) {
        result.setException(e);
    }

    @Override
    public void onSuccess(Object value) {
        result.setResult(value);
    }

    @Override
    public void onFailure(Exception e) {
        result.setException(e);
    }

    @Override
    public void onCanceled() {
        result.cancel();
    }
}
