// Stand-in for the measurement SDK's engagement tracking: its monitor notes when engagement timing started.
package measurement;

import android.os.SystemClock;

public class AuxiliaryManager extends Component {
    public final Monitor monitor = new Monitor();

    public AuxiliaryManager(MeasurementCore core) {
        super(core);
    }

    public static final class Monitor {
        public long startedAt;

        public void start() {
            startedAt = SystemClock.elapsedRealtime();
        }
    }
}
