// Stand-in for the measurement SDK's consent values.
package measurement;

public enum ConsentValue {
    UNINITIALIZED, POLICY, DENIED, GRANTED;

    static ConsentValue of(Boolean allowed) {
        return allowed == null ? UNINITIALIZED : allowed ? GRANTED : DENIED;
    }

    static ConsentValue parse(String text) {
        return "granted".equals(text) ? GRANTED : "denied".equals(text) ? DENIED : UNINITIALIZED;
    }
}
