// Stand-in for the reflection library's receiver-parameter descriptor (the `this` of a member).
package X3;

public final class w_2 {
    public final U3.e_2 owner;

    public w_2(U3.e_2 owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return "<this> of " + owner;
    }
}
