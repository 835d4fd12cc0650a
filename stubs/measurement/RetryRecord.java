// Stand-in for the measurement SDK's trigger record: a trigger id and its timestamp.
package measurement;

public class RetryRecord {
    public final int id;
    public final long timestamp;

    public RetryRecord(int id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }
}
