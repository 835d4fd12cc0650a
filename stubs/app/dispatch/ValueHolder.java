// Stand-in for the futures library's holder of a value slot that a listener fills.
package app.dispatch;

import java.util.concurrent.atomic.AtomicReference;

public class ValueHolder {
    public AtomicReference reference;
}
