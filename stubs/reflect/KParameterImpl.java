// Stand-in for the reflection library's callable parameter: index 0 of a member is its `this`.
package reflect;

public final class KParameterImpl {
    public final CallableImpl callable;
    public final int index;

    public KParameterImpl(CallableImpl callable, int index) {
        this.callable = callable;
        this.index = index;
    }

    // The descriptor: the receiver, or the Java parameter.
    public Object getDescriptor() {
        ReceiverParameterDescriptor receiver = DescriptorUtils.getReceiver(callable.getDescriptor());
        if (receiver == null) return callable.method.getParameters()[index];
        return index == 0 ? receiver : callable.method.getParameters()[index - 1];
    }
}
