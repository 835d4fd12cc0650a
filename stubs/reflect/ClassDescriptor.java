// Stand-in for the reflection library's class descriptor: a class name seen through a class loader.
package reflect;

public final class ClassDescriptor {
    public final String name;
    public final ClassLoader loader;

    public ClassDescriptor(String name, ClassLoader loader) {
        this.name = name;
        this.loader = loader;
    }

    @Override
    public String toString() {
        return name;
    }
}
