// Stand-in for the measurement SDK's error-event reporter: keeps each reported error.
package events;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ErrorReporter {
    public final List<Bundle> errors = new ArrayList<>();

    public void report(Bundle error) {
        errors.add(error);
    }
}
