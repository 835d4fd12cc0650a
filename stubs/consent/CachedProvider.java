// Stand-in for the consent SDK's memoising provider: makes its value once, then returns it.
package consent;

import java.util.function.Supplier;

public final class CachedProvider implements Supplier<Object> {
    private final Supplier<?> source;
    private Object value;
    private boolean made;

    private CachedProvider(Supplier<?> source) {
        this.source = source;
    }

    public static CachedProvider of(Supplier<?> source) {
        return new CachedProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (!made) {
            value = source.get();
            made = true;
        }
        return value;
    }
}
