// Stand-in for a reflection-library singleton; reading `a` loads the class.
package O3;

public final class a_2 {
    public static final a_2 a = new a_2();
}
