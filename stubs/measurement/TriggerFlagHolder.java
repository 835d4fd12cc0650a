// Stand-in for the measurement SDK's holder of the trigger flags; get() loads and returns its one instance.
package measurement;

public final class TriggerFlagHolder {
    private static final TriggerFlagHolder INSTANCE = new TriggerFlagHolder();

    public static TriggerFlagHolder get() {
        return INSTANCE;
    }
}
