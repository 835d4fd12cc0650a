// Stand-in for the reflection library's callable-member descriptor, backed by a Java method.
package O3;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class MemberDescriptor {
    final U3.e_2 owner;
    final X3.w_2 receiver;
    final int kind;

    MemberDescriptor(U3.e_2 owner, Method method) {
        this.owner = owner;
        receiver = Modifier.isStatic(method.getModifiers()) ? null : new X3.w_2(owner);
        kind = method.getDeclaringClass().getName().equals(owner.name) ? 1 : 2;
    }

    // 1: declared in the owner class, 2: inherited from a supertype.
    public int X() {
        return kind;
    }

    // The containing class.
    public Object t_4() {
        return owner;
    }
}
