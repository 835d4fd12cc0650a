// Stand-in for the measurement SDK's worker task behind the TCF listener; kind 1 refreshes the TCF data.
package measurement;

public class TcfPrefListener implements Runnable {
    public final DefaultParamsManager target;
    public final MeasurementCore core;
    public final int kind;

    public TcfPrefListener(DefaultParamsManager target, MeasurementCore core, int kind) {
        this.target = target;
        this.core = core;
        this.kind = kind;
    }

    public void post() {
        core.serviceInitializer.submit(this);
    }

    @Override
    public void run() {
        if (kind == 1) {
            target.refreshTcfData();
        }
    }
}
