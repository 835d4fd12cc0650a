package app.reflect

import java.util.concurrent.ConcurrentHashMap

/**
 * Caches of Kotlin class objects created per Java class.
 */
object KClassCache {
    val jvmCache: r3.d_2

    val kotlinCache: r3.d_2

    init {
        val createKClass = O3.b_2.Z
        O3.a_2.a
        jvmCache = r3.d_2(createKClass)
        kotlinCache = r3.d_2(O3.b_2.c0)
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
        ConcurrentHashMap<Any, Any>()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrCreateKotlinClass(jClass: Class<T>): kotlin.reflect.KClass<T> {
        val cache = jvmCache
        val map = cache.Z as ConcurrentHashMap<Any, Any?>
        // The lookup needs no lock, and creation happens only on a miss. Two threads can both
        // create a value, but putIfAbsent makes every caller receive the same instance.
        var kClass = map[jClass]
        if (kClass == null) {
            kClass = (cache.Y as Function1<Any?, Any?>).invoke(jClass)
            // Another thread may have stored a value first; prefer that one.
            val existing = map.putIfAbsent(jClass, kClass)
            if (existing != null) {
                kClass = existing
            }
        }
        return kClass as kotlin.reflect.KClass<T>
    }
}
