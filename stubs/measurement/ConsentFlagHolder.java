// Stand-in for the measurement SDK's holder of the consent-default flags; get() loads and returns its one instance.
package measurement;

public final class ConsentFlagHolder {
    private static final ConsentFlagHolder INSTANCE = new ConsentFlagHolder();

    public static ConsentFlagHolder get() {
        return INSTANCE;
    }
}
