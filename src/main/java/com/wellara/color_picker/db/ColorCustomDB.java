package com.wellara.color_picker.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import app.colorpicker.data.ColorCustomDBCompanion;

/** The saved colours: one table of named colours. DatabaseProvider builds it once and keeps it in INSTANCE. */
public final class ColorCustomDB extends RoomDatabase {
    public static final ColorCustomDBCompanion Companion = new ColorCustomDBCompanion();
    public static volatile ColorCustomDB INSTANCE;

    private final ColorDao colorDao = new ColorDao(this);

    @Override
    protected void createAllTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE color_custom (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL,"
                + " red INTEGER NOT NULL, green INTEGER NOT NULL, blue INTEGER NOT NULL)");
    }

    public ColorDao colorDao() {
        return colorDao;
    }
}
