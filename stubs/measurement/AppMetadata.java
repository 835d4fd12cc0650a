// Stand-in for the measurement SDK's app metadata: package name and app ids from the manifest.
package measurement;

import android.content.pm.PackageManager;

public class AppMetadata extends Component {
    public long lastUpdateTime;
    public String cachedValue;
    public long buildVersion;
    public String admobAppId;
    private String packageName;
    private String gmpAppId;

    public AppMetadata(MeasurementCore core) {
        super(core);
        core.componentCount++;
    }

    public void initialize() {
        packageName = core.context.getPackageName();
        // This stub reads google_app_id from manifest meta-data; the measurement SDK reads the
        // string resource of that name.
        gmpAppId = core.config.getString("google_app_id");
        admobAppId = core.config.getString("com.google.android.gms.ads.APPLICATION_ID");
        try {
            lastUpdateTime = core.context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            core.logger.error.e(packageName, "Error retrieving package info. appId");
        }
    }

    public String getPackageName() {
        checkRegistered();
        return packageName;
    }

    public String getGmpAppId() {
        checkRegistered();
        return gmpAppId;
    }
}
