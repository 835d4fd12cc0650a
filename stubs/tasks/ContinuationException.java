// Stand-in for the tasks library's wrapper of an exception thrown inside a continuation.
package tasks;

public class ContinuationException extends RuntimeException {
    public ContinuationException(Throwable cause) {
        super(cause);
    }
}
