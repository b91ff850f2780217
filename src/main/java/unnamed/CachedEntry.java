package unnamed;

public final class CachedEntry {
    /**
     * expiryTime is not set here, so it stays 0 until a caller assigns it.
     */
    public long expiryTime;
    public final int level;
    public final Integer sizeValue;
    public final Boolean flag;
    public final long timestamp;

    public CachedEntry(ResponseSource source) {
        this.level = source.level;
        this.sizeValue = source.sizeValue;
        this.flag = source.flag;
        // The creation time is wall-clock milliseconds, which shift if the device clock changes.
        this.timestamp = System.currentTimeMillis();
    }
}
