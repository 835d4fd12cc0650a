// Stand-in for the measurement SDK's component host: what a helper over the core hands out.
package measurement;

import android.content.Context;

import events.AdEvents;
import overlay.Overlay;

public interface MeasurementHost {
    Context getContext();

    AdEvents getAdEvents();

    Overlay getOverlay();

    DiagnosticLogger getLogger();

    ServiceInitializer getController();
}
