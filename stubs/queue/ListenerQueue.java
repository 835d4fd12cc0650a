// Stand-in for the tasks library's listener queue: keeps a task's listener entries in order until the
// task hands them its outcome.
package queue;

import java.util.ArrayDeque;

import tasks.ListenerEntry;

public class ListenerQueue {
    private final ArrayDeque<ListenerEntry> entries = new ArrayDeque<>();

    public synchronized void enqueue(ListenerEntry entry) {
        entries.add(entry);
    }

    public synchronized ListenerEntry poll() {
        return entries.poll();
    }
}
