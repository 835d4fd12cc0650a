// Stand-in for the camera library's function adapter (kind 15): applies the wrapped function.
package functions;

import java.util.function.Function;

public final class FunctionAdapter implements Function<Object, Object> {
    private final Function<Object, Object> function;

    public FunctionAdapter(Function<Object, Object> function, int kind) {
        this.function = function;
    }

    @Override
    public Object apply(Object input) {
        return function.apply(input);
    }
}
