// Stand-in for AndroidX's ViewModelLazy: gets the view model from the activity's store, creating it once.
package sdk;

import android.os.Bundle;

import component.ActivityProducer;

import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import producers.FactoryProducer;

/**
 * getValue() looks the model up by class name in a map-backed store, creates it through the
 * factory only when absent, then caches it.
 */
public class ViewModelHolder<T> {
    /** Creates a view model of the given class. */
    public interface Factory {
        Object create(Class<?> cls, Bundle extras);
    }

    private final KClass<T> viewModelClass;
    private final ActivityProducer storeProducer;
    private final FactoryProducer factoryProducer;
    private final ActivityProducer extrasProducer;
    private T cached;

    public ViewModelHolder(KClass<T> viewModelClass, ActivityProducer storeProducer, FactoryProducer factoryProducer,
            ActivityProducer extrasProducer) {
        this.viewModelClass = viewModelClass;
        this.storeProducer = storeProducer;
        this.factoryProducer = factoryProducer;
        this.extrasProducer = extrasProducer;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        if (cached == null) {
            Class<T> cls = JvmClassMappingKt.getJavaClass(viewModelClass);
            Map<String, Object> store = (Map<String, Object>) storeProducer.invoke();
            Object model = store.get(cls.getName());
            if (model == null) {
                model = factoryProducer.invoke().create(cls, (Bundle) extrasProducer.invoke());
                store.put(cls.getName(), model);
            }
            cached = cls.cast(model);
        }
        return cached;
    }
}
