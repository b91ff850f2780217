package dk.torletro.concurrency.usecase;

import unnamed.ComposeNodeFactory;
import unnamed.ConcurrentStreamSession;

/**
 * Logs a STOP for the current session and returns it, or returns null if none exists.
 */
public final class StreamsStopAction implements ComposeNodeFactory {
    public final ConcurrentStreamsFactory factory;

    public StreamsStopAction(ConcurrentStreamsFactory concurrentStreamsFactory) {
        this.factory = concurrentStreamsFactory;
    }

    @Override // unnamed.ComposeNodeFactory
    public final Object invoke() {
        ConcurrentStreamsFactory concurrentStreamsFactory = this.factory;
        // Unlike the start path, this reads the session without locking the factory.
        ConcurrentStreamSession session = concurrentStreamsFactory.methodFilter;
        if (!(session != null)) {
            session = null;
        }
        if (session != null) {
            concurrentStreamsFactory.logTokenState(concurrentStreamsFactory.lastToken, ConcurrentStreamsFactory.ConcurrencyAction.STOP);
            return session;
        }
        return null;
    }
}
