// Stand-in for the reflection library's callable: a Java method seen as a member of the owner class.
package O3;

import java.lang.reflect.Method;

public final class CallableImpl {
    final Method method;
    final MemberDescriptor descriptor;

    public CallableImpl(U3.e_2 owner, Method method) {
        this.method = method;
        descriptor = new MemberDescriptor(owner, method);
    }

    public MemberDescriptor n() {
        return descriptor;
    }

    public Caller e() {
        return new Caller(method);
    }
}
