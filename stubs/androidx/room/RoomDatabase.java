// Stand-in for Room's RoomDatabase: a database class over one SQLite file, opened on first use, that creates its
// tables and then runs the creation callbacks when the file is new.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class RoomDatabase {
    public interface Callback {
        void onCreate(SQLiteDatabase db);
    }

    // The database builder: callbacks, the main-thread-queries flag and the destructive-migration flag.
    public static final class Builder<T> {
        public final ArrayList<Callback> callbacks = new ArrayList<>();
        public boolean allowMainThreadQueries;
        public boolean destructiveMigration;
        private final Context context;
        private final Class<T> type;
        private final String name;

        Builder(Context context, Class<T> type, String name) {
            this.context = context;
            this.type = type;
            this.name = name;
        }

        public T build() {
            T database;
            try {
                database = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + type.getName(), e);
            }
            ((RoomDatabase) database).init(context, name, callbacks, destructiveMigration);
            return database;
        }
    }

    private SQLiteOpenHelper helper;

    protected abstract void createAllTables(SQLiteDatabase db);

    void init(Context context, String name, List<Callback> callbacks, boolean destructiveMigration) {
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(db);
                for (Callback callback : callbacks) {
                    callback.onCreate(db);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (!destructiveMigration) {
                    throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " is required");
                }
                List<String> tables = new ArrayList<>();
                try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ?", new String[] {"table", "sqlite_%"})) {
                    while (cursor.moveToNext()) {
                        tables.add(cursor.getString(0));
                    }
                }
                for (String table : tables) {
                    db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
                }
                onCreate(db);
            }
        };
    }

    /** Opens the database on first use, creating it (and running the callbacks) if the file is new. */
    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }
}
