// Stand-in for the reflection library's class descriptor: a class name seen through a class loader.
package U3;

public final class e_2 {
    public final String name;
    public final ClassLoader loader;

    public e_2(String name, ClassLoader loader) {
        this.name = name;
        this.loader = loader;
    }

    @Override
    public String toString() {
        return name;
    }
}
