// Stand-in for the measurement SDK's component base: each component belongs to one core.
package measurement;

public abstract class Component {
    public final MeasurementCore core;
    public boolean initialized;
    public boolean registered;

    protected Component(MeasurementCore core) {
        this.core = core;
    }

    public void checkOnWorker() {
        core.serviceInitializer.checkOnWorker();
    }

    public DiagnosticLogger logger() {
        MeasurementCore.ensureReady(core.logger);
        return core.logger;
    }

    public PreferencesStore prefs() {
        MeasurementCore.ensureInitialized(core.preferences);
        return core.preferences;
    }

    public MeasurementUtils utils() {
        MeasurementCore.ensureInitialized(core.utils);
        return core.utils;
    }

    /** Registers the component with its core, once. */
    public void register() {
        if (registered) {
            throw new IllegalStateException("Can't initialize twice");
        }
        registered = true;
    }

    public void checkRegistered() {
        if (!registered) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
