/*
 * Supplies lazily built data objects for the application, chosen by kind. Kind 0 returns the
 * shared ColorCustomDB and builds it with Room on first use. Any other kind wraps that database's
 * DAO in a new ColorRepository, getting the database through the application's database value.
 */
package app.picker;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.wellara.color_picker.ColorPickerApplication;
import com.wellara.color_picker.db.ColorCustomDB;

import app.colorpicker.data.ColorCustomDBCompanion;
import app.colorpicker.db.ColorCustomSeeder;
import app.colorpicker.db.ColorRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

public final class DatabaseProvider extends Lambda implements Function0 {
    private final int kind;
    private final ColorPickerApplication application;

    public DatabaseProvider(ColorPickerApplication colorPickerApplication, int kind) {
        super(0);
        this.kind = kind;
        this.application = colorPickerApplication;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ColorCustomDBCompanion companion = ColorCustomDB.Companion;
                ColorPickerApplication colorPickerApplication = this.application;
                CoroutineScope scope = colorPickerApplication.applicationScope;
                Intrinsics.checkNotNullParameter(scope, "scope");
                ColorCustomDB colorCustomDB = ColorCustomDB.INSTANCE;
                // The static INSTANCE is checked before locking on the companion; once it is set,
                // later calls return it directly.
                if (colorCustomDB == null) {
                    synchronized (companion) {
                        Context applicationContext = colorPickerApplication.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                        RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, ColorCustomDB.class, "color_picker.db");
                        // The seeder is added as a Room callback and receives the application's
                        // coroutine scope.
                        ColorCustomSeeder seeder = new ColorCustomSeeder(scope);
                        builder.callbacks.add(seeder);
                        // With this setting Room rejects queries made on the main thread.
                        // Destructive migration drops and recreates the tables when no migration
                        // matches a version change, which loses the stored colors.
                        builder.allowMainThreadQueries = false;
                        builder.destructiveMigration = true;
                        ColorCustomDB colorCustomDB2 = (ColorCustomDB) builder.build();
                        ColorCustomDB.INSTANCE = colorCustomDB2;
                        colorCustomDB = colorCustomDB2;
                    }
                }
                return colorCustomDB;
            default:
                // Each call builds a new repository around the DAO of the database held by the
                // application.
                return new ColorRepository(((ColorCustomDB) this.application.database.getValue()).colorDao());
        }
    }
}
