// Stand-in for the measurement SDK's diagnostic logger: one level per android.util.Log priority, tag "FA".
package measurement;

import android.util.Log;

public class DiagnosticLogger {
    public final LogLevel verbose = new LogLevel(Log.VERBOSE);
    public final LogLevel debug = new LogLevel(Log.DEBUG);
    public final LogLevel info = new LogLevel(Log.INFO);
    public final LogLevel warning = new LogLevel(Log.WARN);
    public final LogLevel error = new LogLevel(Log.ERROR);
    public final LogLevel alert = new LogLevel(Log.ERROR);
}
