package app.picker;

import Q0.q_2;

import android.content.Context;

import com.wellara.color_picker.ColorPickerApplication;
import com.wellara.color_picker.db.ColorCustomDB;

import app.colorpicker.data.ColorCustomDBCompanion;
import app.colorpicker.db.ColorCustomSeeder;
import app.colorpicker.db.ColorRepository;

/**
 * Factory chosen by kind: 0 yields the shared database, and any other kind yields a repository
 * over its DAO.
 */
public final class DatabaseProvider extends G3.l_2 implements F3.a_2 {
    private final int kind;
    private final ColorPickerApplication application;

    public DatabaseProvider(ColorPickerApplication colorPickerApplication, int kind) {
        super(0);
        this.kind = kind;
        this.application = colorPickerApplication;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                ColorCustomDBCompanion companion = ColorCustomDB.Companion;
                ColorPickerApplication colorPickerApplication = this.application;
                b5.e_2 scope = colorPickerApplication.applicationScope;
                G3.j.e(scope, "scope");
                ColorCustomDB colorCustomDB = ColorCustomDB.INSTANCE;
                // Builds the database only while none is cached in ColorCustomDB.INSTANCE; later
                // calls return the cached instance.
                if (colorCustomDB == null) {
                    synchronized (companion) {
                        Context applicationContext = colorPickerApplication.getApplicationContext();
                        G3.j.d(applicationContext, "getApplicationContext(...)");
                        q_2 builder = Q0.f.a(applicationContext, ColorCustomDB.class, "color_picker.db");
                        // The seeder gets the application scope and has to be added before the
                        // database is built below.
                        ColorCustomSeeder seeder = new ColorCustomSeeder(scope);
                        builder.d.add(seeder);
                        builder.l = false;
                        builder.m = true;
                        ColorCustomDB colorCustomDB2 = (ColorCustomDB) builder.b();
                        ColorCustomDB.INSTANCE = colorCustomDB2;
                        colorCustomDB = colorCustomDB2;
                    }
                }
                return colorCustomDB;
            default:
                // Each call creates a new repository over colorDao().
                return new ColorRepository(((ColorCustomDB) this.application.database.getValue()).colorDao());
        }
    }
}
