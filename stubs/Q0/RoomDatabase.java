// Stand-in for Room's RoomDatabase: a database class over one SQLite file, opened on first use, that creates its
// tables and then runs the creation callbacks when the file is new.
package Q0;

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
