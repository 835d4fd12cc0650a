// Stand-in for the consent SDK's form settings: the labels of the form's two choices.
package consent;

public final class FormSettings {
    public final String consentLabel = "Consent";
    public final String declineLabel = "Do not consent";
}
