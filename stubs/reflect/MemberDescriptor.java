// Stand-in for the reflection library's callable-member descriptor, backed by a Java method.
package reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class MemberDescriptor {
    final ClassDescriptor owner;
    final ReceiverParameterDescriptor receiver;
    final int kind;

    MemberDescriptor(ClassDescriptor owner, Method method) {
        this.owner = owner;
        receiver = Modifier.isStatic(method.getModifiers()) ? null : new ReceiverParameterDescriptor(owner);
        kind = method.getDeclaringClass().getName().equals(owner.name) ? 1 : 2;
    }

    // 1: declared in the owner class, 2: inherited from a supertype.
    public int getKind() {
        return kind;
    }

    // The containing class.
    public ClassDescriptor getContainingDeclaration() {
        return owner;
    }
}
