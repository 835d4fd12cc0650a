// Stand-in for the consent SDK's factory of the form's view (kind 2, made on the application) and, when
// made without an application, its delegate slot that breaks the form <-> bridge cycle.
package consent;

import android.content.Context;

import core.InstanceFactory;

import java.util.function.Supplier;

public final class LazyFactory implements Supplier<Object> {
    private final InstanceFactory application;
    public Supplier<?> delegate;

    public LazyFactory() {
        this(null, 0);
    }

    public LazyFactory(InstanceFactory application, int kind) {
        this.application = application;
    }

    @Override
    public Object get() {
        return application != null ? new FormView((Context) application.get()) : delegate.get();
    }
}
