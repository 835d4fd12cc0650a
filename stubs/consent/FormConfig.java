// Stand-in for the consent SDK's form config, as the consent server sends it.
package consent;

public final class FormConfig {
    public final String message;

    FormConfig(String message) {
        this.message = message;
    }
}
