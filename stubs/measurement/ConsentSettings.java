// Stand-in for the measurement SDK's storage consent: a value per consent type and the source that set it.
package measurement;

import android.os.Bundle;

import java.util.EnumMap;

/** Sources: -10 manifest, 30 init bundle. A smaller source wins; nothing stored counts as 100. */
public class ConsentSettings {
    public final EnumMap<ConsentType, ConsentValue> values;
    public final int source;

    public ConsentSettings(EnumMap<ConsentType, ConsentValue> values, int source) {
        this.values = values;
        this.source = source;
    }

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage, int source) {
        this(new EnumMap<>(ConsentType.class), source);
        values.put(ConsentType.AD_STORAGE, ConsentValue.of(adStorage));
        values.put(ConsentType.ANALYTICS_STORAGE, ConsentValue.of(analyticsStorage));
    }

    /** Reads what toString() wrote ("source:" and one digit per type); null gives no values. */
    ConsentSettings(String stored) {
        this(new EnumMap<>(ConsentType.class), stored == null ? 100 : Integer.parseInt(stored.split(":")[0]));
        if (stored == null) {
            return;
        }
        String codes = stored.substring(stored.indexOf(':') + 1);
        for (int i = 0; i < codes.length(); i++) {
            values.put(ConsentType.values()[i], ConsentValue.values()[codes.charAt(i) - '0']);
        }
    }

    public static ConsentSettings fromBundle(Bundle bundle, int source) {
        return new ConsentSettings(read(bundle, ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE), source);
    }

    static EnumMap<ConsentType, ConsentValue> read(Bundle bundle, ConsentType... types) {
        EnumMap<ConsentType, ConsentValue> map = new EnumMap<>(ConsentType.class);
        for (ConsentType type : types) {
            map.put(type, ConsentValue.parse(bundle.getString(type.key())));
        }
        return map;
    }

    public boolean hasValues() {
        for (ConsentValue value : values.values()) {
            if (value != ConsentValue.UNINITIALIZED) {
                return true;
            }
        }
        return false;
    }

    /** Only an explicit denial withholds consent. */
    public boolean isGranted(ConsentType type) {
        return values.get(type) != ConsentValue.DENIED;
    }

    public static boolean canOverride(int source, int storedSource) {
        return source <= storedSource;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(source + ":");
        for (ConsentType type : ConsentType.values()) {
            ConsentValue value = values.get(type);
            text.append(value == null ? 0 : value.ordinal());
        }
        return text.toString();
    }
}
