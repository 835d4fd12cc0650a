// Stand-in for the reflection library's descriptor utilities, backed by Java reflection.
package O3;

import java.lang.reflect.AnnotatedElement;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

public final class w0_2 {
    // Annotations of a descriptor; a receiver has none.
    public static List<Annotation> d(Object descriptor) {
        return descriptor instanceof AnnotatedElement e ? Arrays.asList(e.getAnnotations()) : List.of();
    }

    public static X3.w_2 g(MemberDescriptor member) {
        return member.receiver;
    }

    // The Java class of a class descriptor, or null if its loader cannot find it.
    public static Class<?> j(U3.e_2 cls) {
        try {
            return Class.forName(cls.name, false, cls.loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
