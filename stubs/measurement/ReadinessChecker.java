// Stand-in for the measurement SDK's check of a cached readiness answer.
package measurement;

public class ReadinessChecker extends Component {
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public ReadinessChecker(MeasurementCore core) {
        super(core);
    }

    public boolean hasConsent() {
        return core.preferences.getConsentSettings().isGranted(ConsentType.AD_STORAGE);
    }

    /** Cached more than a day ago. */
    public boolean isStale() {
        String cachedAt = core.preferences.readinessPref.get();
        return cachedAt != null && System.currentTimeMillis() - Long.parseLong(cachedAt) > DAY_MILLIS;
    }
}
