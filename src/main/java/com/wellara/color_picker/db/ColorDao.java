/*
 * Inserts one named RGB colour as a row of the color_custom table, through ColorCustomDB's
 * underlying SQLite handle.
 */
package com.wellara.color_picker.db;

import android.content.ContentValues;

/** Writes the named colours of ColorCustomDB. */
public final class ColorDao {
    private final ColorCustomDB database;

    ColorDao(ColorCustomDB database) {
        this.database = database;
    }

    public void insert(String name, int red, int green, int blue) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("red", red);
        values.put("green", green);
        values.put("blue", blue);
        // insertOrThrow raises an SQLException when the row is rejected, for instance when a null
        // name breaks the NOT NULL column.
        database.getDatabase().insertOrThrow("color_custom", null, values);
    }
}
