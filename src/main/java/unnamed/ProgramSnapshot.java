/*
 * Copies the name, timestamp, count and first and last timestamps of a ProgramRecord into final
 * fields; updateTime starts at 0 and is the only field that can change afterwards.
 */
package unnamed;

public final class ProgramSnapshot {
    public long updateTime;
    public final String name;
    public final long timestamp;
    public final int count;
    public final long firstTimestamp;
    public final long lastTimestamp;

    public ProgramSnapshot(ProgramRecord programRecord) {
        this.name = programRecord.name;
        this.timestamp = programRecord.timestamp;
        this.count = programRecord.count;
        this.firstTimestamp = programRecord.firstTimestamp;
        this.lastTimestamp = programRecord.lastTimestamp;
    }
}
