/*
 * Reads a session report's values as ints and judges the session from them. A null report leaves
 * the map null, so every figure is 0 and isSuccessful is false.
 */
package unnamed;

import com.drataza.lvmediaplayer.LVPlaybackSessionReport;

import java.util.Map;

/** The figures of a playback session's report (LVPlaybackSessionReport), in seconds. */
public final class PlaybackReportData {
    public static final String TAG = "PlaybackReport";

    private final Map values;

    public PlaybackReportData(LVPlaybackSessionReport report) {
        this.values = report != null ? report.getValues() : null;
    }

    /**
     * Missing keys and non-numeric values read as 0; numbers are truncated, so 12.9 reads as 12.
     */
    private int value(String key) {
        final Object value = values != null ? values.get(key) : null;
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public int getDuration() {
        return value(LVPlaybackSessionReport.CONTENT_DURATION);
    }

    public int getSessionDuration() {
        return value(LVPlaybackSessionReport.SESSION_DURATION);
    }

    public int getRebufferingCount() {
        return value(LVPlaybackSessionReport.REBUFFERING_COUNT);
    }

    /** A session that played for a while without rebuffering. */
    public boolean isSuccessful() {
        // A 40-second session with 0 rebuffers passes; one rebuffer or a zero-length session
        // fails.
        return values != null && getSessionDuration() > 0 && getRebufferingCount() == 0;
    }
}
