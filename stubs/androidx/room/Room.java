// Stand-in for Room's entry point: databaseBuilder(context, class, name).
package androidx.room;

import android.content.Context;

public final class Room {
    public static <T> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> type, String name) {
        return new RoomDatabase.Builder<>(context, type, name);
    }
}
