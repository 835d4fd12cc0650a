/*
 * Builds a ReceiverTypeProvider over one parameter of Base.paint, seen as a member of a chosen
 * owner class through a chosen class loader, and checks what invoke() returns. With id 0 it
 * returns the parameter's annotations; with id 1 it returns its Java type. Index 0 is the receiver
 * and index 1 is the name parameter. For the declaration inherited by Child, the receiver resolves
 * to Child, which needs a loader that can find Child.
 */
package app.reflect;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;
import reflect.CallableImpl;
import reflect.ClassDescriptor;
import reflect.KParameterImpl;
import reflect.ReflectionInternalError;

public class ReceiverTypeProviderTest {
    public static class Base {
        public void paint(@Deprecated String name, List<Integer> rgb) {}
    }

    public static class Child extends Base {}

    // Parameter `index` of Base.paint as a member of `owner`.
    private static Object compute(Class<?> owner, ClassLoader loader, int index, int id) throws Exception {
        CallableImpl paint = new CallableImpl(new ClassDescriptor(owner.getName(), loader),
            Base.class.getMethod("paint", String.class, List.class));
        return new ReceiverTypeProvider(new KParameterImpl(paint, index), id).invoke();
    }

    @Test
    public void id0GivesTheAnnotations() throws Exception {
        // Index 1 is paint's name parameter, whose only annotation is @Deprecated. The annotation
        // path gets by here with a null loader.
        List<?> found = (List<?>) compute(Base.class, null, 1, 0);
        assertTrue(found.size() == 1 && found.get(0) instanceof Deprecated);
    }

    @Test
    public void otherIdGivesTheJavaType() throws Exception {
        ClassLoader loader = Base.class.getClassLoader();
        assertSame(Base.class, compute(Base.class, loader, 0, 1));
        assertSame(String.class, compute(Base.class, loader, 1, 1));
        // Inherited: the receiver is the containing class, the rest comes from the caller.
        assertSame(Child.class, compute(Child.class, loader, 0, 1));
        assertSame(String.class, compute(Child.class, loader, 1, 1));
    }

    @Test
    public void inheritedReceiverWithoutClassIsAnError() {
        // A loader over the boot loader only cannot see the test's classes.
        Error error = assertThrows(ReflectionInternalError.class, () -> compute(Child.class, new ClassLoader(null) {}, 0, 1));
        assertEquals("Cannot determine receiver Java type of inherited declaration: <this> of "
            + Child.class.getName(), error.getMessage());
    }
}
