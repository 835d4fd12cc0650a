// Stand-in for Room's entry point: databaseBuilder(context, class, name).
package Q0;

import android.content.Context;

public final class f {
    public static <T> q_2<T> a(Context context, Class<T> type, String name) {
        return new q_2<>(context, type, name);
    }
}
