// Stand-in for the reflection library's callable parameter: index 0 of a member is its `this`.
package O3;

public final class T_2 {
    public final CallableImpl a;
    public final int b;

    public T_2(CallableImpl a, int b) {
        this.a = a;
        this.b = b;
    }

    // The descriptor: the receiver, or the Java parameter.
    public Object a() {
        X3.w_2 receiver = w0_2.g(a.n());
        if (receiver == null) return a.method.getParameters()[b];
        return b == 0 ? receiver : a.method.getParameters()[b - 1];
    }
}
