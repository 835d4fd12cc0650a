// Stand-in for the reflection library's per-class cache: a compute function and the map of computed values.
package r3;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function1;

public final class d_2 {
    public final Function1<Class<?>, Object> Y;
    public final ConcurrentHashMap<Object, Object> Z = new ConcurrentHashMap<>();

    public d_2(Function1<Class<?>, Object> compute) {
        Y = compute;
    }
}
