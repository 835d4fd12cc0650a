// Stand-in for the fragment library's special-effects operation: the fragment and its final state
// (0 none, 1 removed, 2 visible, 3 gone, 4 invisible).
package app.support;

public class Operation {
    public final Fragment fragment;
    public final int finalState;

    public Operation(Fragment fragment, int finalState) {
        this.fragment = fragment;
        this.finalState = finalState;
    }
}
