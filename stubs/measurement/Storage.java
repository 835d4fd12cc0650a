// Stand-in for the measurement SDK's local store: uploads waiting for the next launch, and the launch time.
package measurement;

import java.util.ArrayList;
import java.util.List;

import jobs.UploadTask;

public class Storage {
    public final List<UploadTask> queued = new ArrayList<>();
    public long lastLaunch;

    public void clear() {
        queued.clear();
        lastLaunch = 0;
    }

    public void markLaunched() {
        lastLaunch = System.currentTimeMillis();
    }
}
