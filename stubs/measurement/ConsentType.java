// Stand-in for the measurement SDK's consent types.
package measurement;

import java.util.Locale;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA;

    /** The key in consent bundles, e.g. "ad_storage". */
    public String key() {
        return name().toLowerCase(Locale.ROOT);
    }
}
