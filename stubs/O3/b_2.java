// Stand-in for the reflection library's factories of class and package objects (creation is the stdlib's).
package O3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class b_2 {
    public static final Function1<Class<?>, Object> Z = Reflection::getOrCreateKotlinClass;
    public static final Function1<Class<?>, Object> c0 = c -> Reflection.getOrCreateKotlinPackage(c, "");
}
