package com.wellara.color_picker

import android.app.Application
import app.picker.DatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** The application: its coroutine scope, and the colour database and repository, each made on first use. */
class ColorPickerApplication : Application() {
    @JvmField
    val applicationScope = CoroutineScope(SupervisorJob())

    @JvmField
    val database = lazy(DatabaseProvider(this, 0))

    @JvmField
    val repository = lazy(DatabaseProvider(this, 1))
}
