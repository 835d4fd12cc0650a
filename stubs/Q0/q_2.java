// Stand-in for Room's database builder: callbacks `d`, main-thread-queries flag `l`, destructive-migration flag `m`.
package Q0;

import android.content.Context;

import java.util.ArrayList;

public final class q_2<T> {
    public final ArrayList<RoomDatabase.Callback> d = new ArrayList<>();
    public boolean l;
    public boolean m;
    private final Context context;
    private final Class<T> type;
    private final String name;

    q_2(Context context, Class<T> type, String name) {
        this.context = context;
        this.type = type;
        this.name = name;
    }

    public T b() {
        T database;
        try {
            database = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + type.getName(), e);
        }
        ((RoomDatabase) database).init(context, name, d, m);
        return database;
    }
}
