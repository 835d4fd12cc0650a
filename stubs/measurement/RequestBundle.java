// Stand-in for the measurement SDK's request parcel: which app a service call is for.
package measurement;

public class RequestBundle {
    public final String packageName;
    public final String gmpAppId;
    public final String admobAppId;
    public final long buildVersion;
    public final boolean deferred;

    public RequestBundle(String packageName, String gmpAppId, String admobAppId, long buildVersion, boolean deferred) {
        this.packageName = packageName;
        this.gmpAppId = gmpAppId;
        this.admobAppId = admobAppId;
        this.buildVersion = buildVersion;
        this.deferred = deferred;
    }

    @Override
    public String toString() {
        return packageName + " (" + gmpAppId + ", " + admobAppId + ", build " + buildVersion + ")";
    }
}
