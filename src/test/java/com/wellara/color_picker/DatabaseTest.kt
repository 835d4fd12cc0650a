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
        db.colorDao().getAll()
        runBlocking { app.applicationScope.coroutineContext[Job]!!.children.toList().joinAll() }
        val rows = db.colorDao().getAll()
        assertEquals(listOf("Red", "Green", "Blue"), rows.map { it.name })
        assertEquals(Triple(0, 128, 0), rows[1].color)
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
