/*
 * Mutable holder of five long timing values, all starting at zero.
 */
package unnamed;

public final class TimingSnapshot {
    public long endTime;
    public long pauseTime;
    public long bufferTime = 0;
    public long seekTime = 0;
    public long startTime;
}
