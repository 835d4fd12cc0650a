// Stand-in for the reflection library's callable: a Java method seen as a member of the owner class.
package reflect;

import java.lang.reflect.Method;

public final class CallableImpl {
    final Method method;
    final MemberDescriptor descriptor;

    public CallableImpl(ClassDescriptor owner, Method method) {
        this.method = method;
        descriptor = new MemberDescriptor(owner, method);
    }

    public MemberDescriptor getDescriptor() {
        return descriptor;
    }

    public Caller getCaller() {
        return new Caller(method);
    }
}
