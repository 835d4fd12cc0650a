// Stand-in for the reflection library's per-class cache: a compute function and the map of computed values.
package reflect;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function1;

public final class ClassValueCache {
    public final Function1<Class<?>, Object> compute;
    public final ConcurrentHashMap<Object, Object> values = new ConcurrentHashMap<>();

    public ClassValueCache(Function1<Class<?>, Object> compute) {
        this.compute = compute;
    }
}
