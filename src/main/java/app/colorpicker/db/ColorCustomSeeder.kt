package app.colorpicker.db

import androidx.room.RoomDatabase
import android.database.sqlite.SQLiteDatabase
import com.wellara.color_picker.db.ColorCustomDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Seeds a newly created colour table with the colour table's primary colours, in the given scope. */
class ColorCustomSeeder(private val scope: CoroutineScope) : RoomDatabase.Callback {
    override fun onCreate(db: SQLiteDatabase) {
        ColorCustomDB.INSTANCE?.let { database ->
            scope.launch(Dispatchers.IO) {
                val dao = database.colorDao()
                dao.insert("Red", 255, 0, 0)
                dao.insert("Green", 0, 128, 0)
                dao.insert("Blue", 0, 0, 255)
            }
        }
    }
}
