/*
 * create ignores its arguments and returns a new tracker on each call.
 */
package unnamed;

import android.content.Context;

/**
 * Stand-in for the streaming-measurement SDK's tracker (behind de/ixravan; the SDK is served
 * nowhere): SpringStreamsActivity creates one for all its instances and releases it with the last.
 * It measures and sends nothing.
 */
public final class StreamsTracker {
    public static StreamsTracker create(String directory, String name, Context context) {
        return new StreamsTracker();
    }

    public void release() {
    }
}
