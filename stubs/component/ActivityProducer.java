// Stand-in for the producer lambdas of AndroidX's viewModels(): kind 3 gives the activity's view-model store,
// kind 4 its creation extras (the intent's extras).
package component;

import base.BaseActivity;

import kotlin.jvm.functions.Function0;

public class ActivityProducer implements Function0<Object> {
    private final BaseActivity activity;
    private final int kind;

    public ActivityProducer(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            return activity.getViewModelStore();
        }
        return activity.getIntent().getExtras();
    }
}
