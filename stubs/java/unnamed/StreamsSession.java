package unnamed;

/**
 * Stand-in for a measured stream of the streaming-measurement SDK (behind de/ixravan; served
 * nowhere): it reports nothing, so stop() has nothing to end.
 */
public final class StreamsSession {
    public void stop() {
    }
}
