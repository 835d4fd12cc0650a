// Stand-in for the tasks library's success listener.
package tasks;

public interface SuccessCallback {
    void onSuccess(Object result);
}
