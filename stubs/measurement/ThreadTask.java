// Stand-in for the measurement SDK's background-thread task; kind 0 hands trigger processing to the worker.
package measurement;

public class ThreadTask implements Runnable {
    public final int kind;
    public DefaultParamsManager target;

    public ThreadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            target.core.serviceInitializer.submit(target::processTriggers);
        }
    }
}
