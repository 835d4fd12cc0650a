// Stand-in for the ads SDK's ad result: a code and a message.
package ads;

public final class AdResult {
    public final int code;
    public final String message;

    public AdResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdResult{code=" + code + ", message=" + message + "}";
    }
}
