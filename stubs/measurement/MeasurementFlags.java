// Stand-in for the measurement SDK's flag list.
package measurement;

public final class MeasurementFlags {
    public static final MeasurementFlag TRIGGERS_ENABLED = new MeasurementFlag("measurement.triggers_enabled", true);
    public static final MeasurementFlag MANIFEST_CONSENT_DEFAULTS =
            new MeasurementFlag("measurement.manifest_consent_defaults", true);
    public static final MeasurementFlag PERSIST_CONSENT = new MeasurementFlag("measurement.persist_consent", true);
}
