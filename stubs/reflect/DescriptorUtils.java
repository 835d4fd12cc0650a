// Stand-in for the reflection library's descriptor utilities, backed by Java reflection.
package reflect;

import java.lang.reflect.AnnotatedElement;
import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

public final class DescriptorUtils {
    // Annotations of a descriptor; a receiver has none.
    public static List<Annotation> getAnnotations(Object descriptor) {
        return descriptor instanceof AnnotatedElement e ? Arrays.asList(e.getAnnotations()) : List.of();
    }

    public static ReceiverParameterDescriptor getReceiver(MemberDescriptor member) {
        return member.receiver;
    }

    // The Java class of a class descriptor, or null if its loader cannot find it.
    public static Class<?> toJavaClass(ClassDescriptor cls) {
        try {
            return Class.forName(cls.name, false, cls.loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
