// Stand-in for an outlined string concatenation helper: appends two strings to a builder.
package support;

public final class TextJoiner {
    private TextJoiner() {
    }

    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
