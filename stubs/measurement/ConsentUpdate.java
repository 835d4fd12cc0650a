// Stand-in for the measurement SDK's DMA consent (ad user data), stored like ConsentSettings.
package measurement;

import android.os.Bundle;

import java.util.EnumMap;

public class ConsentUpdate extends ConsentSettings {
    public final Boolean inRegion;
    public final String policy;

    public ConsentUpdate(EnumMap<ConsentType, ConsentValue> values, int source, Boolean inRegion, String policy) {
        super(values, source);
        this.inRegion = inRegion;
        this.policy = policy;
    }

    public ConsentUpdate(int source, Boolean adUserData, Boolean inRegion, String policy) {
        this(new EnumMap<>(ConsentType.class), source, inRegion, policy);
        values.put(ConsentType.AD_USER_DATA, ConsentValue.of(adUserData));
    }

    private ConsentUpdate(String stored) {
        super(stored);
        inRegion = null;
        policy = null;
    }

    public static ConsentUpdate parse(String stored) {
        return new ConsentUpdate(stored);
    }

    public static ConsentUpdate fromBundle(Bundle bundle, int source) {
        return new ConsentUpdate(read(bundle, ConsentType.AD_USER_DATA), source, null, null);
    }

    /** The bundle's "ad_personalization" as a Boolean; null when it is not set. */
    public static Boolean readPersonalization(Bundle bundle) {
        ConsentValue value = ConsentValue.parse(bundle.getString("ad_personalization"));
        return value == ConsentValue.UNINITIALIZED ? null : value == ConsentValue.GRANTED;
    }
}
