// Stand-in for the consent SDK's request parameters and their builder (one class for both).
package request;

public final class RequestParams {
    public boolean underAgeOfConsent;

    public RequestParams(int kind, boolean underAgeOfConsent) {
        this.underAgeOfConsent = underAgeOfConsent;
    }

    public RequestParams(RequestParams builder) {
        this(0, builder.underAgeOfConsent);
    }
}
