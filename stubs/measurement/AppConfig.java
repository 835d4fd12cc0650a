// Stand-in for the measurement SDK's configuration: the manifest's application meta-data and the flags.
package measurement;

import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppConfig extends Component {
    /**
     * This stub reads a Java system property, which Android's setprop does not set; the
     * measurement SDK reads its debug-app setting from Android system properties.
     */
    public final String debugAppName = System.getProperty("debug.analytics.app");
    private final Bundle metaData;

    public AppConfig(MeasurementCore core) {
        super(core);
        Bundle data = null;
        try {
            data = core.context.getPackageManager()
                    .getApplicationInfo(core.context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            core.logger.error.e(e, "Failed to load metadata: Package name not found");
        }
        metaData = data != null ? data : new Bundle();
    }

    public Boolean getBoolean(String key) {
        Object value = metaData.get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public String getString(String key) {
        return metaData.getString(key);
    }

    /** A flag's meta-data value (keyed by its name) wins over its default. */
    public boolean isEnabled(String appId, MeasurementFlag flag) {
        Boolean value = getBoolean(flag.name);
        return value != null ? value : flag.defaultValue;
    }

    /** true/false, or where allowed the "eu_consent_policy" text; anything else is UNINITIALIZED. */
    public ConsentValue getConsentValue(String key, boolean policyAllowed) {
        Object value = metaData.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value ? ConsentValue.GRANTED : ConsentValue.DENIED;
        }
        return policyAllowed && "eu_consent_policy".equals(value) ? ConsentValue.POLICY : ConsentValue.UNINITIALIZED;
    }

    public boolean isServiceCheckDisabled() {
        return Boolean.TRUE.equals(getBoolean("measurement_service_check_disabled"));
    }

    public int getMaxParamLength(String appId, boolean longValues) {
        return longValues ? 500 : 100;
    }
}
