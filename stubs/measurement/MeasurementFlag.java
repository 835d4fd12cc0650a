// Stand-in for a measurement SDK feature flag: a name (also its meta-data key) and a default.
package measurement;

public class MeasurementFlag {
    public final String name;
    public final boolean defaultValue;

    public MeasurementFlag(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
