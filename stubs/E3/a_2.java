// Stand-in for the reflection library's internal error; `kind` tags the merged error classes.
package E3;

public class a_2 extends Error {
    public a_2(String message, int kind) {
        super(message);
    }
}
