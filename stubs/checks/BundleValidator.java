// Stand-in for the SDK's not-null precondition.
package checks;

public final class BundleValidator {
    public static <T> T validate(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
