package com.wellara.color_picker.db;

import android.content.ContentValues;
import android.database.Cursor;

import app.picker.ColorItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

/** Reads and writes the named colours of ColorCustomDB. */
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
        database.getDatabase().insertOrThrow("color_custom", null, values);
    }

    public List<ColorItem> getAll() {
        List<ColorItem> colors = new ArrayList<>();
        try (Cursor cursor = database.getDatabase().rawQuery("SELECT name, red, green, blue FROM color_custom ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                colors.add(new ColorItem(cursor.getString(0), new Triple<>(cursor.getInt(1), cursor.getInt(2), cursor.getInt(3))));
            }
        }
        return colors;
    }
}
