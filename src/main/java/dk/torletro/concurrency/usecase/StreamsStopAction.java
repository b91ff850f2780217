/*
 * Function0 that hands back the factory's current concurrency session for stopping. When a session
 * exists, it logs the STOP action with the last token and returns that session. Otherwise it
 * returns null without logging.
 */
package dk.torletro.concurrency.usecase;

import kotlin.jvm.functions.Function0;
import unnamed.ConcurrencyStreamService;

public final class StreamsStopAction implements Function0 {
    public final ConcurrentStreamsFactory factory;

    public StreamsStopAction(ConcurrentStreamsFactory concurrentStreamsFactory) {
        this.factory = concurrentStreamsFactory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ConcurrentStreamsFactory concurrentStreamsFactory = this.factory;
        ConcurrencyStreamService session = concurrentStreamsFactory.methodFilter;
        if (!(session != null)) {
            session = null;
        }
        if (session != null) {
            // Logs lastToken, which StreamsTokenFetcher sets to the token the current session was
            // created with.
            concurrentStreamsFactory.logTokenState(concurrentStreamsFactory.lastToken, ConcurrentStreamsFactory.ConcurrencyAction.STOP);
            return session;
        }
        return null;
    }
}
