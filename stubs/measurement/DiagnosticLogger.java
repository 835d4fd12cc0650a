// Stand-in for the measurement SDK's diagnostic logger: one level per android.util.Log priority, tag "FA".
package measurement;

import android.util.Log;

import com.google.android.gms.internal.ads.lb;

public class DiagnosticLogger {
    public final lb verbose = new lb(Log.VERBOSE);
    public final lb debug = new lb(Log.DEBUG);
    public final lb info = new lb(Log.INFO);
    public final lb warning = new lb(Log.WARN);
    public final lb error = new lb(Log.ERROR);
    public final lb alert = new lb(Log.ERROR);
}
