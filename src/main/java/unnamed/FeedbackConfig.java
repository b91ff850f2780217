/*
 * Holds one constant: 600 seconds is ten minutes.
 */
package unnamed;

/** When the older player asks for feedback: after a session of more than this many seconds that played without a rebuffering. */
public final class FeedbackConfig {
    public static final int SESSION_THRESHOLD = 600;

    private FeedbackConfig() {
    }
}
