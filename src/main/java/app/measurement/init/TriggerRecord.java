/*
 * Immutable pair of a trigger id and its timestamp, as read from the service's reply.
 */
package app.measurement.init;

public final class TriggerRecord {
    public final int id;
    public final long timestamp;

    public TriggerRecord(int id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }
}
