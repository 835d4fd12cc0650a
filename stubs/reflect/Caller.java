// Stand-in for the reflection library's caller of a Java method: the instance (if any), then the arguments.
package reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Caller {
    final List<Type> types = new ArrayList<>();

    Caller(Method method) {
        if (!Modifier.isStatic(method.getModifiers())) types.add(method.getDeclaringClass());
        types.addAll(Arrays.asList(method.getGenericParameterTypes()));
    }

    public List<Type> getParameterTypes() {
        return types;
    }
}
