/*
 * Plain JUnit checks of TaskRunner kinds that drive task plumbing. Kind 0 stores a callback's
 * result in a holder's reference, and kind 2 passes a tracker's state to every constraint
 * controller. Kind 11 ties a foreground-info receiver to a worker's future. Kind 12 chains a
 * continuation's task into a result task, and kind 13 calls a success listener while holding the
 * entry's lock. Each runner is built as (target, kind, argument) and run on the test thread.
 */
package app.dispatch;

import static org.junit.Assert.*;

import constraints.ConstraintController;
import futures.ForegroundFuture;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import settable.ForegroundInfoReceiver;
import tasks.*;
import trackers.ConstraintTracker;
import work.WorkerHolder;

public class TaskRunnerTasksTest {
    @Test
    public void kind0PutsTheCallbackResultInTheReference() throws Exception {
        ResultCallback<String> callback = new ResultCallback<>();
        ValueHolder holder = new ValueHolder();
        holder.reference = new AtomicReference<>(callback);
        new TaskRunner(holder, 0, callback).run();
        // The value is set only after run(), so the runner must already be registered on the
        // callback.
        callback.set("red");
        CountDownLatch done = new CountDownLatch(1);
        // The store happens on SerialExecutor, so a latch queued behind it must fire before the
        // reference is read.
        SerialExecutor.INSTANCE.execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("red", holder.reference.get());
        // A ValueHolder without a reference makes run() itself throw a NullPointerException.
        assertThrows(NullPointerException.class, () -> new TaskRunner(new ValueHolder(), 0, callback).run());
    }

    @Test
    public void kind2UpdatesEachControllerWithTheTrackerState() {
        ConstraintTracker tracker = new ConstraintTracker();
        tracker.currentState = "charging";
        List<Object> heard = new ArrayList<>();
        List<ConstraintController> controllers = List.of(new ConstraintController(), new ConstraintController());
        for (ConstraintController c : controllers) c.callback = heard::add;
        new TaskRunner(controllers, 2, tracker).run();
        assertEquals(List.of("charging", "charging"), heard);
        assertEquals("charging", controllers.get(1).currentValue);
        // An empty controller list must run without error.
        new TaskRunner(List.of(), 2, tracker).run();
    }

    @Test
    public void kind11ReceiverFollowsTheWorkersFuture() throws Exception {
        ForegroundFuture<Object> info = new ForegroundFuture<>();
        WorkerHolder holder = new WorkerHolder();
        holder.worker = () -> info;
        ForegroundInfoReceiver<Object> receiver = new ForegroundInfoReceiver<>();
        new TaskRunner(receiver, 11, holder).run();
        // The receiver completes only once the worker's future is set, and it takes that future's
        // value.
        info.set("note");
        assertEquals("note", receiver.get(1, TimeUnit.SECONDS));
    }

    /**
     * Runs kind 12 on a fresh PendingTask and returns the result task that the runner leaves in
     * ContinuationRunner.result.
     */
    private static PendingTask continueWith(ContinuationRunner.Continuation continuation) {
        ContinuationRunner runner = new ContinuationRunner(continuation);
        new TaskRunner(new PendingTask(), 12, runner).run();
        return runner.result;
    }

    @Test
    public void kind12ResultFollowsTheNewTask() {
        PendingTask[] next = {new PendingTask(), new PendingTask(), new PendingTask()};
        PendingTask ok = continueWith(t -> next[0]);
        PendingTask failed = continueWith(t -> next[1]);
        PendingTask canceled = continueWith(t -> next[2]);
        IOException error = new IOException();
        // The new tasks settle only after their continuations ran, so each result task must follow
        // a later outcome: a value, the same exception instance, or cancellation.
        next[0].setResult("blue");
        next[1].setException(error);
        next[2].cancel();
        assertEquals("blue", ok.getResult());
        assertSame(error, failed.getException());
        assertTrue(canceled.isCanceled());
    }

    @Test
    public void kind12FailsTheResultOnExceptionsAndNull() {
        IOException cause = new IOException();
        // A ContinuationException that wraps an Exception fails the result with that cause. One
        // that wraps an Error is kept as it is. Other exceptions pass through unchanged, and a
        // null task fails with a NullPointerException carrying a fixed message.
        assertSame(cause, continueWith(t -> { throw new ContinuationException(cause); }).getException());
        ContinuationException wrapsError = new ContinuationException(new AssertionError());
        assertSame(wrapsError, continueWith(t -> { throw wrapsError; }).getException());
        IllegalStateException plain = new IllegalStateException();
        assertSame(plain, continueWith(t -> { throw plain; }).getException());
        Exception none = continueWith(t -> null).getException();
        assertTrue(none instanceof NullPointerException);
        assertEquals("Continuation returned null", none.getMessage());
    }

    @Test
    public void kind13CallsTheSuccessListenerUnderTheLock() {
        PendingTask task = new PendingTask();
        task.setResult("green");
        List<Object> heard = new ArrayList<>();
        ListenerEntry[] entry = new ListenerEntry[1];
        entry[0] = new ListenerEntry(ExecutorHolder.DEFAULT, (SuccessCallback) value -> {
            // The callback itself asserts that the runner holds entry[0].lock while calling it.
            assertTrue(Thread.holdsLock(entry[0].lock));
            heard.add(value);
        });
        new TaskRunner(task, 13, entry[0]).run();
        // With the listener cleared, the second run calls nothing, so only one value is heard.
        entry[0].listener = null;
        new TaskRunner(task, 13, entry[0]).run();
        assertEquals(List.of("green"), heard);
    }
}
