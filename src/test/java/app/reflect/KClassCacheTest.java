/*
 * Checks that KClassCache.getOrCreateKotlinClass returns a KClass for the Java class it is given,
 * first for Integer and then under a race. Two pool threads are released together by a barrier,
 * and each asks in turn for the Short array classes of 1 to 255 dimensions. Every pair of answers
 * must be one object.
 */
package app.reflect;

import static org.junit.Assert.*;

import java.lang.reflect.Array;
import java.util.*;
import java.util.concurrent.*;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import org.junit.Test;

public class KClassCacheTest {
    @Test
    public void oneKClassPerJavaClass() throws Exception {
        KClass<Integer> k = KClassCache.INSTANCE.getOrCreateKotlinClass(Integer.class);
        assertSame(Integer.class, JvmClassMappingKt.getJavaClass(k));
        // Two threads ask at once for the same new classes (arrays of 1..255 dimensions).
        CyclicBarrier start = new CyclicBarrier(2);
        Callable<List<Object>> ask = () -> {
            start.await();
            List<Object> got = new ArrayList<>();
            for (int dims = 1; dims < 256; dims++) {
                got.add(KClassCache.INSTANCE.getOrCreateKotlinClass(Array.newInstance(Short.class, new int[dims]).getClass()));
            }
            return got;
        };
        ExecutorService pool = Executors.newFixedThreadPool(2);
        Future<List<Object>> first = pool.submit(ask), second = pool.submit(ask);
        // Each get() waits for that thread's whole list. Index i holds the class with i + 1
        // dimensions, and 255 is the most dimensions a JVM array type can have.
        for (int i = 0; i < 255; i++) assertSame(first.get().get(i), second.get().get(i));
        pool.shutdown();
    }
}
