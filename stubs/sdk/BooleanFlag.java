// Stand-in for an ads SDK boolean flag; get() reads its current value from the flag registry.
package sdk;

public final class BooleanFlag {
    public static final BooleanFlag INIT_ON_BACKGROUND_EXECUTOR = new BooleanFlag("init_on_background_executor");
    public static final BooleanFlag INIT_ON_SECONDARY_EXECUTOR = new BooleanFlag("init_on_secondary_executor");

    private final String key;

    private BooleanFlag(String key) {
        this.key = key;
    }

    public boolean get() {
        return FlagRegistry.instance.reader.read(key);
    }
}
