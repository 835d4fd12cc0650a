// Stand-in for the measurement SDK's event queue: tasks wait here until the core has started.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class EventQueue extends Component {
    public List<Runnable> pendingTasks;

    public EventQueue(MeasurementCore core) {
        super(core);
    }

    public void checkActive() {
        checkRegistered();
    }

    public ServiceInitializer scheduler() {
        return core.serviceInitializer;
    }

    public void processPending() {
        checkOnWorker();
        if (!core.started) {
            return;
        }
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
