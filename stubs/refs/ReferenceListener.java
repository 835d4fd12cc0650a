// Stand-in for the futures library's reference listener: the reference holds the future it listens to;
// once that future is done, the reference holds its result (or the failure's cause).
package refs;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public class ReferenceListener implements Runnable {
    private final AtomicReference reference;

    public ReferenceListener(AtomicReference reference) {
        this.reference = reference;
    }

    @Override
    public void run() {
        Future source = (Future) reference.get();
        try {
            reference.set(source.get());
        } catch (ExecutionException e) {
            reference.set(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
