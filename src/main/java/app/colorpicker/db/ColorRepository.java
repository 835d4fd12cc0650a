package app.colorpicker.db;

import com.wellara.color_picker.db.ColorDao;

/** The app's access to the saved colours, over ColorCustomDB's DAO. */
public final class ColorRepository {
    public final ColorDao colorDao;

    public ColorRepository(ColorDao colorDao) {
        this.colorDao = colorDao;
    }
}
