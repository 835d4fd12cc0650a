package app.colorpicker.data;

/** ColorCustomDB's companion: the lock that DatabaseProvider builds the one database under. */
public final class ColorCustomDBCompanion {
}
