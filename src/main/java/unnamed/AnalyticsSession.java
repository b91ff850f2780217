/*
 * Mutable record of one analytics session, tied to the AnalyticsReporter passed in. It holds ids,
 * a label, state flags, a retry count and device description strings that start empty.
 */
package unnamed;

public final class AnalyticsSession {
    public static final CastLogger LOGGER = new CastLogger("ApplicationAnalyticsSession", null);
    public static long processStartTime = System.currentTimeMillis();
    public final AnalyticsReporter reporter;
    public String sessionId;
    public String deviceId;
    public String label;
    public int state;
    public boolean ended;
    public int retryCount;
    public String name = "";
    public String version = "";
    public String model = "";
    public String manufacturer = "";
    public String product = "";
    public String platform = "";
    /**
     * Takes the static processStartTime as it stands at the moment this object is built.
     */
    public long startTime = processStartTime;
    public int sequence = 1;

    public AnalyticsSession(AnalyticsReporter analyticsReporter) {
        this.reporter = analyticsReporter;
    }
}
