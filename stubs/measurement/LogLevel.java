// Stand-in for the measurement SDK's log level: writes android.util.Log lines under tag "FA".
package measurement;

import android.util.Log;

public final class LogLevel {
    private final int priority;

    public LogLevel(int priority) {
        this.priority = priority;
    }

    public void e(Object value, String message) {
        write(message + ": " + value);
    }

    public void f(String message) {
        write(message);
    }

    public void g(String message, Object first, Object second) {
        write(message + ": " + first + ", " + second);
    }

    private void write(String text) {
        if (Log.isLoggable("FA", priority)) {
            Log.println(priority, "FA", text);
        }
    }
}
