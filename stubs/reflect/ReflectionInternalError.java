// Stand-in for the reflection library's internal error; `kind` tags the merged error classes.
package reflect;

public class ReflectionInternalError extends Error {
    public ReflectionInternalError(String message, int kind) {
        super(message);
    }
}
