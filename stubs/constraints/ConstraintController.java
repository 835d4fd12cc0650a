// Stand-in for the work library's constraint controller: hands the tracked value to its callback.
package constraints;

public class ConstraintController {
    public interface Callback {
        void onConstraintChanged(Object value);
    }

    public Object currentValue;
    public Callback callback;

    public void update(Callback callback, Object value) {
        callback.onConstraintChanged(value);
    }
}
