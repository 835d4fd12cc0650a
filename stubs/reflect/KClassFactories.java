// Stand-in for the reflection library's factories of class and package objects (creation is the stdlib's).
package reflect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class KClassFactories {
    public static final Function1<Class<?>, Object> CLASS = Reflection::getOrCreateKotlinClass;
    public static final Function1<Class<?>, Object> PACKAGE = c -> Reflection.getOrCreateKotlinPackage(c, "");
}
