/*
 * Checks that the application and DatabaseProvider share one ColorCustomDB and that a new database
 * is seeded with three colors. It also checks that each repository request gives a new
 * ColorRepository over the same DAO. ColorCustomDB.INSTANCE is static and outlives a test, so it
 * is cleared after each one to make the next test build its own database.
 */
package com.wellara.color_picker

import app.colorpicker.db.ColorRepository
import app.picker.DatabaseProvider
import com.wellara.color_picker.db.ColorCustomDB
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val app = RuntimeEnvironment.getApplication() as ColorPickerApplication

    @After
    fun forgetDatabase() {
        ColorCustomDB.INSTANCE = null
    }

    @Test
    fun databaseIsBuiltOnceAndSeededOnCreation() {
        val db = app.database.value as ColorCustomDB
        assertSame(db, app.database.value)
        assertSame(db, DatabaseProvider(app, 0).invoke())
        assertSame(db, ColorCustomDB.INSTANCE)
        db.getDatabase()
        // The database is opened first, then every child job of the application scope is joined.
        // This lets work launched there finish before the rows are read.
        runBlocking { app.applicationScope.coroutineContext[Job]!!.children.toList().joinAll() }
        val rows = db.getDatabase().rawQuery("SELECT name, red, green, blue FROM color_custom ORDER BY id", null).use { c ->
            generateSequence { if (c.moveToNext()) listOf(c.getString(0), c.getInt(1), c.getInt(2), c.getInt(3)) else null }.toList()
        }
        assertEquals(listOf("Red", "Green", "Blue"), rows.map { it[0] })
        // Rows come back in id order, so index 1 is Green, stored as 0, 128, 0.
        assertEquals(listOf("Green", 0, 128, 0), rows[1])
    }

    @Test
    fun repositoryIsNewOnEachCallOverTheDatabaseDao() {
        val first = DatabaseProvider(app, 1).invoke() as ColorRepository
        val second = app.repository.value as ColorRepository
        assertNotSame(first, second)
        assertSame((app.database.value as ColorCustomDB).colorDao(), first.colorDao)
        assertSame(first.colorDao, second.colorDao)
    }
}
