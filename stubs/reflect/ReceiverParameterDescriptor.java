// Stand-in for the reflection library's receiver-parameter descriptor (the `this` of a member).
package reflect;

public final class ReceiverParameterDescriptor {
    public final ClassDescriptor owner;

    public ReceiverParameterDescriptor(ClassDescriptor owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "<this> of " + owner;
    }
}
