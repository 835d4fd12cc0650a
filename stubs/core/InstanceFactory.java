// Stand-in for the consent SDK's provider of a fixed instance.
package core;

import java.util.function.Supplier;

public final class InstanceFactory implements Supplier<Object> {
    private final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
