package app.reflect

import reflect.ClassValueCache
import reflect.KClassFactories

/**
 * Caches of Kotlin class objects created per Java class.
 */
object KClassCache {
    val jvmCache: ClassValueCache

    val kotlinCache: ClassValueCache

    init {
        jvmCache = ClassValueCache(KClassFactories.CLASS)
        kotlinCache = ClassValueCache(KClassFactories.PACKAGE)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrCreateKotlinClass(jClass: Class<T>): kotlin.reflect.KClass<T> {
        val cache = jvmCache
        val map = cache.values
        // The lookup needs no lock, and creation happens only on a miss. Two threads can both
        // create a value, but putIfAbsent makes every caller receive the same instance.
        var kClass = map[jClass]
        if (kClass == null) {
            kClass = cache.compute.invoke(jClass)
            // Another thread may have stored a value first; prefer that one.
            val existing = map.putIfAbsent(jClass, kClass)
            if (existing != null) {
                kClass = existing
            }
        }
        return kClass as kotlin.reflect.KClass<T>
    }
}
