// Stand-in for the factory-producer lambda of AndroidX's viewModels() (kind 29): the activity's default factory.
package producers;

import base.BaseActivity;

import kotlin.jvm.functions.Function0;

import sdk.ViewModelHolder;

public class FactoryProducer implements Function0<ViewModelHolder.Factory> {
    private final BaseActivity activity;

    public FactoryProducer(BaseActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public ViewModelHolder.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }
}
